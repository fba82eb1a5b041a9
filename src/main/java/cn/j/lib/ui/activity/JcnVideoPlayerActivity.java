/*
 * Plays one video, taken from the "path" extra, on a full-screen SurfaceView, and forces landscape
 * when "isLandscape" is true. playVideo creates the MediaPlayer and registers a surface callback,
 * and the player is set up only once the surface exists. hasActiveHolder stops a recreated surface
 * from running that setup again. The screen leaves when playback completes or the activity pauses,
 * and onDestroy releases the player and nulls it so that later surface callbacks return early.
 */
package cn.j.lib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import cn.j.lib.R;

public class JcnVideoPlayerActivity extends AppCompatActivity{
    /**
     * Null before playVideo and after onDestroy; each surface callback checks it first.
     */
    private MediaPlayer mMediaPlayer;
    SurfaceView mSvVideoPlayer;
    /**
     * Becomes true after the first surfaceCreated runs play and is never reset, so playback is set
     * up at most once.
     */
    private boolean hasActiveHolder = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        mSvVideoPlayer = findViewById(R.id.sv_video_player);
        Intent intent = getIntent();
        String path = intent.getStringExtra("path");
        boolean isLandscape = intent.getBooleanExtra("isLandscape", false);
        // When the extra is absent it defaults to false and the orientation is left unchanged.
        if (isLandscape) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);//横向
        }
        playVideo(path);
    }

    /**
     * 在SurFaceView 控件创建完成时进行播放
     */
    public void playVideo(String path) {
        // A second call, or one after onDestroy nulled the player, would otherwise create a new
        // player and add another callback.
        if (mMediaPlayer == null) {
            //实例化
            mMediaPlayer = new MediaPlayer();
            //设置 surfaceView控件可见
            mSvVideoPlayer.setVisibility(View.VISIBLE);
            //设置视频显示窗口的大小为屏幕高宽
            mSvVideoPlayer.getHolder().setFixedSize(getScreenWidth(), getScreenHeight());
            mSvVideoPlayer.getHolder().setKeepScreenOn(true);
            // Setup waits for surfaceCreated because setDisplay needs a surface that exists.
            mSvVideoPlayer.getHolder().addCallback(new SurFaceCallback(path));
        }
    }

    private final class SurFaceCallback implements SurfaceHolder.Callback {
        private final String path;

        public SurFaceCallback(String path) {
            this.path = path;
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Covers a surface created after onDestroy has already released and nulled the player.
            if (mMediaPlayer == null) {
                return;
            }
            if (!hasActiveHolder) {
                play(path);
                hasActiveHolder = true;
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Only stops playback; the player is released in onDestroy, not here.
            if (mMediaPlayer == null) return;
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
        }

        private void play(String path) {
            try {
                // reset returns the player to the idle state so that setDataSource is accepted.
                mMediaPlayer.reset();
                mMediaPlayer.setDisplay(mSvVideoPlayer.getHolder());
                mMediaPlayer.setDataSource(getApplication(), Uri.parse(path));
                // prepare() blocks the calling thread, here the UI thread, until the source is
                // ready.
                mMediaPlayer.prepare();
                //音频缓冲的监听
                mMediaPlayer.setOnBufferingUpdateListener(new BufferingUpdateListener());
                //准备的监听
                mMediaPlayer.setOnPreparedListener(new PreparedListener());
                //媒体播放完成监听
                mMediaPlayer.setOnCompletionListener(new CompletionListener());
            } catch (Exception e) {
                // Failures are only logged, so the surface stays blank and the screen stays open.
                e.printStackTrace();
            }
        }
    }

    /**
     * 音频缓冲的监听
     */
    private final class BufferingUpdateListener implements MediaPlayer.OnBufferingUpdateListener {
        @Override
        public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {
            // 缓冲
        }
    }

    /**
     * 准备的监听器，准备完成后开始播放视频
     */
    private final class PreparedListener implements MediaPlayer.OnPreparedListener {
        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            // 视频播放
            mMediaPlayer.start();
        }
    }

    /**
     * 媒体播放完成的监听,播放完成后销毁当前页面
     */
    private final class CompletionListener implements MediaPlayer.OnCompletionListener {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            onBackPressed();
        }
    }

    /**
     * 页面暂停时直接退出播放页
     */
    @Override
    protected void onPause() {
        super.onPause();
        // Any interruption ends the screen rather than resuming the video later.
        onBackPressed();
    }

    /**
     * 资源回收
     */
    @Override
    public void onDestroy() {
        // The player is paused before release, and the field is nulled so the surface callbacks
        // see no player.
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
            }
            // 释放播放器
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * 获取屏幕宽度
     */
    private int getScreenWidth() {
        // Pixel size of the default display, used for the surface's fixed size.
        WindowManager wm = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getWidth();
    }

    /**
     * 获取屏幕高度
     */
    private int getScreenHeight() {
        WindowManager wm = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getHeight();
    }

}
