/*
 * Owns an EGL window surface on the encoder's input Surface, in a GL context that shares objects
 * with mSharedContext, so the texture named by mInputTexturePtr can be drawn there. setup must run
 * on the thread that later calls drawFrame and release. setInputTexturePtr must come before setup,
 * because setup hands the id to the filter group only once. Each drawFrame makes the context
 * current, runs the group, stamps the frame's time and swaps, which sends the frame to the
 * encoder.
 */
package cn.j.athena.surface;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.view.Surface;

import cn.j.athena.filter.JGroupFilter;
import cn.j.athena.filter.JWatermarkFilter;

/**
 * Draws the caller's texture (Unity's, in a GL context shared with Unity's) into the encoder's
 * input surface: watermarked, then gamma-corrected by the group's last pass, one frame per call.
 */
public class JInputSurfaceCodec {
    private final EGLContext mSharedContext;
    private final int mWidth;
    private final int mHeight;
    private int mInputTexturePtr = -1;
    private EGLDisplay mDisplay;
    private EGLContext mContext;
    private EGLSurface mSurface;
    private Surface mInputSurface;
    private JGroupFilter mFilter;

    public JInputSurfaceCodec(EGLContext sharedContext, int width, int height) {
        mSharedContext = sharedContext;
        mWidth = width;
        mHeight = height;
    }

    public void setInputTexturePtr(int texturePtr) {
        mInputTexturePtr = texturePtr;
    }

    /** Makes a recordable GL context on the calling thread that draws into the given surface. */
    public void setup(Surface inputSurface) {
        mInputSurface = inputSurface;
        mDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        // The EGL major version lands in version[0] and the minor in version[1].
        if (!EGL14.eglInitialize(mDisplay, version, 0, version, 1)) {
            throw new IllegalStateException("eglInitialize failed");
        }
        // EGL_RECORDABLE_ANDROID asks for a config whose window surfaces a video encoder can
        // consume, with 8 bits per channel including alpha and ES 2 rendering.
        int[] attributes = {EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_ALPHA_SIZE, 8, EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                EGLExt.EGL_RECORDABLE_ANDROID, 1, EGL14.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        // Only one config is requested, so count[0] of 0 means nothing matched.
        if (!EGL14.eglChooseConfig(mDisplay, attributes, 0, configs, 0, 1, count, 0) || count[0] == 0) {
            throw new IllegalStateException("no recordable EGL config");
        }
        // Passing mSharedContext as the share context is what makes the caller's texture id valid
        // inside this context.
        mContext = EGL14.eglCreateContext(mDisplay, configs[0], mSharedContext,
                new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE}, 0);
        mSurface = EGL14.eglCreateWindowSurface(mDisplay, configs[0], inputSurface, new int[]{EGL14.EGL_NONE}, 0);
        EGL14.eglMakeCurrent(mDisplay, mSurface, mSurface, mContext);
        mFilter = new JGroupFilter(mWidth, mHeight);
        mFilter.addFilter(new JWatermarkFilter(mWidth, mHeight, true));
        mFilter.setInputTexture(mInputTexturePtr);
    }

    public void drawFrame(long presentationTimeNanos) {
        // Made current on every call, so the draw goes to this surface whatever context the thread
        // had current before.
        EGL14.eglMakeCurrent(mDisplay, mSurface, mSurface, mContext);
        mFilter.drawFrame();
        // The time, in nanoseconds, has to be set before the swap, because the swap submits the
        // frame that carries it.
        EGLExt.eglPresentationTimeANDROID(mDisplay, mSurface, presentationTimeNanos);
        EGL14.eglSwapBuffers(mDisplay, mSurface);
    }

    public void release() {
        if (mFilter != null) {
            mFilter.release();
            mFilter = null;
        }
        if (mDisplay != null) {
            // Unbinds the context first so that the surface and context can be destroyed while
            // nothing holds them current.
            EGL14.eglMakeCurrent(mDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            EGL14.eglDestroySurface(mDisplay, mSurface);
            EGL14.eglDestroyContext(mDisplay, mContext);
            // the display is the process's, shared with Unity: released for this thread, not terminated
            EGL14.eglReleaseThread();
            mDisplay = null;
        }
        if (mInputSurface != null) {
            mInputSurface.release();
            mInputSurface = null;
        }
    }
}
