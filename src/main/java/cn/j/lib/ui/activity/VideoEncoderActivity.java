/*
 * Test screen that drives VideoClassForUnity recording and draws a filtered image on a
 * GLSurfaceView. The record, stop and cancel buttons delegate to the recorder. The recorder
 * reports progress, completion and failure through the IMediaRecordListener callbacks, which only
 * log. On the GL thread, onSurfaceCreated builds a group filter from a drawable texture with
 * watermark and flip filters. onDrawFrame then draws it every frame with premultiplied-alpha
 * blending onto a translucent surface placed above the window. onClickMuxBtn combines fixed audio
 * and video files on external storage into one mp4.
 */
package cn.j.lib.ui.activity;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import cn.j.athena.IMediaRecordListener;
import cn.j.athena.filter.JFlipFilter;
import cn.j.athena.filter.JGroupFilter;
import cn.j.athena.filter.JWatermarkFilter;
import cn.j.athena.filter.inter.IJGLFilter;
import cn.j.athena.utils.JAVMuxUtility;
import cn.j.athena.utils.JTextureUtility;
import cn.j.lib.JavaClassForUnity;
import cn.j.lib.R;
import cn.j.lib.VideoClassForUnity;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class VideoEncoderActivity extends Activity implements IMediaRecordListener, GLSurfaceView.Renderer {

    private static final String TAG = VideoEncoderActivity.class.getSimpleName();
    private VideoClassForUnity videoClassForUnity;
    private GLSurfaceView glSurfaceView;
    private IJGLFilter mGroupFilter;

    /**
     * The recorder is created in the constructor, so the field is set before any handler can run.
     */
    public VideoEncoderActivity() {
        videoClassForUnity = new VideoClassForUnity();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_encoder_layout);
        // The listener is registered before any record button can be pressed, so no callback is
        // lost.
        videoClassForUnity.setRecordListener(this);

        findViewById(R.id.video_record_btn).setOnClickListener(this::onClickRecordBtn);
        findViewById(R.id.video_stop_btn).setOnClickListener(this::onClickStopBtn);
        findViewById(R.id.video_cancel_btn).setOnClickListener(view -> onClickCancelBtn(view));

        glSurfaceView = findViewById(R.id.glsurface);
        // GLSurfaceView requires the context version and config chooser to be set before
        // setRenderer.
        glSurfaceView.setEGLContextClientVersion(2);
        // Asks for 8-bit RGBA with a 16-bit depth and 8-bit stencil buffer. The alpha channel lets
        // the TRANSLUCENT surface show what lies behind it.
        glSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 8);
        glSurfaceView.getHolder().setFormat(PixelFormat.TRANSLUCENT);
        glSurfaceView.setZOrderOnTop(true);
        glSurfaceView.setRenderer(this);
        // Continuous mode calls onDrawFrame repeatedly rather than only on requestRender.
        glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);

        new JavaClassForUnity()._registerNetworkChangeCallback();
    }

    public void onClickRecordBtn(View view) {
        String audioPath = Environment.getExternalStorageDirectory() + "/input_audio.aac";
        // Uses the same fixed audio path on external storage that onClickMuxBtn reads.
        videoClassForUnity._startRecord(-1, 540, 960, 2, 3000, audioPath);
    }

    private void onClickCancelBtn(View view) {
        if (videoClassForUnity != null) {
            videoClassForUnity._cancelRecord();
        }
    }

    public void onClickStopBtn(View view) {
        if (videoClassForUnity != null) {
            videoClassForUnity._stopRecord();
        }
    }

    public void onClickMuxBtn(View view) {

        //视频和音频合成

        String audioPath = Environment.getExternalStorageDirectory() + "/input_audio.aac";
        // All three paths are fixed under external storage, so each mux reads and writes the same
        // files.
        String videoPath = Environment.getExternalStorageDirectory() + "/output.mp4";
        String muxPath = Environment.getExternalStorageDirectory() + "/mux.mp4";
        JAVMuxUtility.combineMedia(videoPath, audioPath, muxPath);
    }

    @Override
    public void onRecordComplete(String videoPath) {
        Log.e(TAG, "" + videoPath);
    }

    @Override
    public void onRecordProgress(float progress) {
        Log.i(TAG, "" + progress);
    }

    @Override
    public void onRecordFailed(String errorMessage) {
        Log.e(TAG, "" + errorMessage);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // Runs on the GL thread with a current context, which texture creation needs. Every filter
        // in the group uses the same 540x540 size.
        JGroupFilter groupFilter = new JGroupFilter(540, 540);
        int[] tempTexture = JTextureUtility.createTexture(BitmapFactory.decodeResource(getResources(), R.drawable.push));
        // createTexture returns an array of ids; the first one becomes the group's input.
        groupFilter.setInputTexture(tempTexture[0]);
        groupFilter.addFilter(new JWatermarkFilter(540, 540, true));
        groupFilter.addFilter(new JFlipFilter(540, 540, true));
        // The field is assigned only once the chain is complete, so onDrawFrame's null check skips
        // drawing until then.
        mGroupFilter = groupFilter;

    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {


    }

    @Override
    public void onDrawFrame(GL10 gl) {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        GLES20.glEnable(GLES20.GL_BLEND);
        // Blending with ONE and ONE_MINUS_SRC_ALPHA treats the source colours as premultiplied by
        // alpha.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        if (mGroupFilter != null) {
            mGroupFilter.drawFrame();
        }
    }
}
