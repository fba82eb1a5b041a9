/*
 * Runs a GLSurfaceView render scene and routes camera frames to face detection. The constructor
 * installs an internal renderer; when the GL surface is created it asks the subclass to build the
 * layer stack, attaches an offscreen output surface to it, and posts a main-thread callback that
 * sets the created flag, which gates every per-frame draw. Camera frames arrive through onFrame
 * and go to a PreviewFaceDetector, whose results layers read through the detect listener. onInit
 * must run before detection works; destory stops the sensors, closes the provider, pauses the view
 * and queues layer teardown onto the GL thread.
 */
package cn.j.muses.render;

import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

import cn.j.lib.JcnApplication;
import cn.j.lib.R;
import cn.j.lib.utils.st.PreviewFaceDetector;
import cn.j.muses.IEGLProcessor;
import cn.j.muses.TextureDrawProcessor;
import cn.j.muses.layer.MultiLayer;
import cn.j.muses.layer.video.SurfacePreviewLayer;
import cn.j.muses.meida.ITextureProvider;
import cn.j.muses.scene.inter.IFaceDetectExListener;
import cn.j.muses.scene.inter.IPreviewListener;
import cn.j.muses.scene.inter.ISceneDrawer;
import cn.j.muses.scene.inter.ISceneRenderer;
import cn.j.muses.scene.inter.ISceneRendererListener;
import cn.j.muses.utils.TextureHelper2;

import com.sensetime.stmobile.STMobileHumanActionNative;
import com.sensetime.stmobile.model.STHumanAction;
import com.sensetime.stmobile.utils.STAccelerometer;

import java.io.IOException;
import java.nio.ByteBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * 视频渲染器
 *
 * @param <T> 视频提供者
 */
public abstract class SceneBaseImpl<T extends ITextureProvider> implements IPreviewListener, ISceneRenderer, ISceneDrawer {
    private static final String TAG = "SceneBaseImpl";
    private boolean debug = false;
    /**
     * Defaults used until a subclass overwrites width and height while building its layers.
     */
    protected int width = 480;//记录当前宽度
    protected int height = 640;
    protected MultiLayer multiLayer;
    /**
     * Rebuilt on each GL surface creation; takePhoto casts it to TextureDrawProcessor, so an
     * override of createDrawOutputSurface has to return one for photos to work.
     */
    private IEGLProcessor mEGLOutputSurface;//离屏输出
    private GLSurfaceView glSurfaceView;
    private SurfacePreviewLayer mPreviewLayer;
    private Handler mHandler;

    public SurfacePreviewLayer getPreviewLayer() {
        return mPreviewLayer;
    }

    public void setPreviewLayer(SurfacePreviewLayer mPreviewLayer) {
        this.mPreviewLayer = mPreviewLayer;
    }

    /**
     * Lazily binds to the main looper; destory clears it, so a later call creates a new handler.
     */
    public Handler getHandler() {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        return mHandler;
    }

    protected abstract void setupGLLayers();

    public SurfaceTexture getSurefaceTexture() {
        return mPreviewLayer != null ? mPreviewLayer.getVideoTexture() : null;
    }

    private ISceneRendererListener rendererListener;

    /**
     * GLSurfaceView needs the client version set before setRenderer and the render mode set after
     * it. On-demand mode draws a frame only when a render is requested, and the preserved context
     * keeps GL objects across pause.
     */
    public SceneBaseImpl(ISceneRendererListener rendererListener, GLSurfaceView surfaceView) {
        this.rendererListener = rendererListener;
        this.glSurfaceView = surfaceView;
        glSurfaceView.setEGLContextClientVersion(2);
        glSurfaceView.setRenderer(surfaceRenderer);
        glSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        glSurfaceView.setPreserveEGLContextOnPause(true);
    }

    private T textureProvider;

    public void setTextureProvider(T textureProvider) {
        this.textureProvider = textureProvider;
    }

    public boolean isTextureProviderAvailable() {
        return textureProvider != null;
    }

    public T getTextureProvider() {
        return textureProvider;
    }

    public boolean isSurefaceView() {
        return glSurfaceView != null;
    }

    public GLSurfaceView getGlSurfaceView() {
        return glSurfaceView;
    }

    public IEGLProcessor getJglSurface() {
        return mEGLOutputSurface;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public ISceneRendererListener getRendererListener() {
        return rendererListener;
    }

    @Override
    public void queueEvent(Runnable runnable) {
        // A null view or runnable is dropped silently.
        if (glSurfaceView != null && runnable != null) {
            glSurfaceView.queueEvent(runnable);
        }
    }

    @Override
    public MultiLayer getDrawLayer() {
        return multiLayer;
    }

    /**
     * Written on the main thread by the posted callback and read on the GL thread in onDrawFrame.
     */
    private boolean created = false;
    private GLSurfaceView.Renderer surfaceRenderer = new GLSurfaceView.Renderer() {
        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            // Layers come first because setupGLSurfaces only attaches the output surface once
            // multiLayer exists.
            setupGLLayers();
            setupGLSurfaces();
            // Reset so that frames arriving between surface creation and the main-thread callback
            // skip drawing.
            created = false;
            getHandler().post(()->{
                if (rendererListener != null) {
                    rendererListener.onRendererCreated();
                }
                created = true;
            });
            gl.glClearColor(0, 0, 0, 0);
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {

        }

        @Override
        public void onDrawFrame(GL10 gl) {
            // Runs every frame on the GL thread, where a current context exists, but loads the
            // texture only once.
            setupDefaultTextures();
            if (created) {
                SceneBaseImpl.this.onDrawFrame(gl, -1);
            }
        }
    };

    private void setupGLSurfaces() {
        // Bails out without a listener because createDrawOutputSurface reads the view size from
        // it.
        if (rendererListener == null)
            return;
        if (mEGLOutputSurface != null) {
            // The previous output surface is released before it is detached from the layer stack,
            // and a fresh one is then created at the current view size.
            mEGLOutputSurface.release();
        }
        if (multiLayer != null && mEGLOutputSurface != null)
            multiLayer.removeSurface(mEGLOutputSurface);
        if (multiLayer != null) {
            mEGLOutputSurface = createDrawOutputSurface();
            multiLayer.addSurface(mEGLOutputSurface);
        }
    }

    protected IEGLProcessor createDrawOutputSurface() {
        return new TextureDrawProcessor(rendererListener.getViewWidth(), rendererListener.getViewHeight());
    }

    private int transparentTexture = -1;

    private void setupDefaultTextures() {
        // Values of -1 or below mean the texture has not been loaded yet.
        if (transparentTexture <= -1) {
            transparentTexture = TextureHelper2.loadTexture(BitmapFactory.decodeResource(JcnApplication.getAppContext()
                    .getResources(), R.mipmap.nice), transparentTexture, true);
        }
    }

    @Override
    public int getDefaultTexture() {
        return transparentTexture;
    }

    public void takePhoto(TextureDrawProcessor.OnTakePhotoListener listener) {
        if (mEGLOutputSurface != null) {
            ((TextureDrawProcessor) mEGLOutputSurface).takePhoto(listener);
        }
    }

    public boolean isCreated() {
        return created;
    }

    /**
     * The internal renderer passes -1 as the target; subclasses override this to draw the full
     * stack.
     */
    protected void onDrawFrame(GL10 gl10, int textureTarget) {
        if (mPreviewLayer != null) {
            mPreviewLayer.shouldDrawFrame(mPreviewLayer.getVideoTexture(), textureTarget);
        }
    }

    /**
     * Each method queries faceDetector at call time, so results are null or false before onInit
     * and after destory.
     */
    private IFaceDetectExListener detectListener = new IFaceDetectExListener() {

        @Override
        public PointF[] getFace106Points() {
            // Detector points go through getFacePoint, which subclasses override to map them into
            // scene coordinates.
            return getFacePoint(faceDetector != null ? PreviewFaceDetector.convert106Points(faceDetector.getHumanAction())
                    : null);
        }

        @Override
        public PointF[] getOriginFace106Points() {
            return getFace106Points();
        }

        @Override
        public boolean checkBrowJump() {
            return faceDetector != null
                    && PreviewFaceDetector.checkFaceAction(faceDetector.getFaceInfo(), STMobileHumanActionNative.ST_MOBILE_BROW_JUMP);
        }

        @Override
        public boolean checkMouthAh() {
            return faceDetector != null
                    && PreviewFaceDetector.checkFaceAction(faceDetector.getFaceInfo(), STMobileHumanActionNative.ST_MOBILE_MOUTH_AH);
        }

        @Override
        public Body getBody() {
            STHumanAction humanAction;
            if (faceDetector != null) {
                humanAction = faceDetector.getHumanAction();
                // Returns null unless the detector holds image data with a non-empty array and
                // positive dimensions; the buffer wraps that array rather than copying it.
                if (humanAction != null && humanAction.image != null && humanAction.image.imageData != null
                        && humanAction.image.imageData.length > 0 && humanAction.image.width > 0
                        && humanAction.image.height > 0) {
                    ByteBuffer byteBuffer = ByteBuffer.wrap(humanAction.image.imageData);
                    Body body = new Body();
                    body.data = byteBuffer;
                    body.width = humanAction.image.width;
                    body.height = humanAction.image.height;
                    return body;
                }
            }
            return null;
        }

        @Override
        public int getDefaultTexture() {
            return SceneBaseImpl.this.getDefaultTexture();
        }
    };

    public IFaceDetectExListener getDetectListener() {
        return detectListener;
    }

    public STHumanAction getHumanAction() {
        return faceDetector == null ? null : faceDetector.getHumanAction();
    }

    @Deprecated
    public void setEnableSegment(boolean enableSegment) {
        if (faceDetector != null) {
            faceDetector.setEnableSegment(enableSegment);
        }
    }

    @Deprecated
    public boolean isEnableSegment() {
        return faceDetector != null && faceDetector.isEnableSegment();
    }

    private PreviewFaceDetector faceDetector;

    public PreviewFaceDetector getFaceDetector() {
        return faceDetector;
    }

    public int getFps() {
        return faceDetector != null ? faceDetector.getFps() : 0;
    }

    @Override
    public void onFrame(byte[] data, int width, int height) {
        // Frames are discarded until onInit has created the detector.
        if (faceDetector != null && data != null) {
            faceDetector.onFrame(data, width, height);
        }
    }

    protected void prepareTextureProvider() {
        if (textureProvider != null) {
            try {
                textureProvider.prepare();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private STAccelerometer mAccelerometer;

    public STAccelerometer getAccelerometer() {
        if (mAccelerometer == null) {
            mAccelerometer = new STAccelerometer(JcnApplication.getAppContext());
        }
        return mAccelerometer;
    }

    @Deprecated
    @Override
    public void prepare() {
        // Provider preparation must precede onInit, which hands the provider to the detector.
        prepareTextureProvider();
        onInit();
    }

    public void onInit() {
        getAccelerometer();
        // The accelerometer is created first; the detection config must be set before
        // initHumanAction.
        faceDetector = new PreviewFaceDetector(rendererListener, this, getTextureProvider(), glSurfaceView);
        faceDetector.setHumanActionCreateConfig(getHumanActionCreateConfig());
        faceDetector.initHumanAction();
    }

    /**
     * 获取检测类型
     */
    protected int getHumanActionCreateConfig() {
        // Depends on faceDetector already being assigned, which onInit does before calling this;
        // subclasses override it to pick detection types.
        return faceDetector.getHumanActionCreateConfig();
    }

    @Deprecated
    @Override
    public void start() {
        onResume();
        // Opens the provider only once the main-thread created callback has run.
        if (textureProvider != null && created) {
            textureProvider.open(getSurefaceTexture());
        }
    }

    protected abstract T createTextureProvider();

    public void onResume() {
        getGlSurfaceView().onResume();
        getAccelerometer().start();
    }

    public void onPause() {
        if (mAccelerometer != null) {
            mAccelerometer.stop();
            // Cleared so the next onResume builds and starts a new accelerometer.
            mAccelerometer = null;
        }
        getGlSurfaceView().onPause();
    }

    @Override
    public void stop() {
        if (textureProvider != null) {
            textureProvider.close();
        }
        onPause();
    }

    @Override
    public void destory() {
        // Sensors and provider stop first, then the view pauses and the detector is destroyed.
        if (mAccelerometer != null) {
            mAccelerometer.stop();
            mAccelerometer = null;
        }
        if (textureProvider != null) {
            textureProvider.close();
        }
        getGlSurfaceView().onPause();
        if (mHandler != null) {
            mHandler = null;
        }
        if (faceDetector != null) {
            faceDetector.destory();
            faceDetector = null;
        }
        // Layer teardown is queued because GL objects must be freed on the GL thread.
        queueEvent(this::destroyOnGLThread);
    }

    public void destroyOnGLThread() {
        if (multiLayer != null) {
            multiLayer.destroy();
            multiLayer = null;
        }
    }

    @Deprecated
    public PointF[] getFacePoints() {
        return null;
    }

    /**
     * Identity hook; subclasses convert detector points here.
     */
    public PointF[] getFacePoint(PointF[] facePoint) {
        return facePoint;
    }

    @Override
    public STHumanAction actionDetect() {
        return null;
    }

    @Override
    public boolean hasDisableThread() {
        return false;
    }
}
