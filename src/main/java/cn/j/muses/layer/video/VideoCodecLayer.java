/*
 * A SimpleLayer that draws its output texture into a viewport of the layer size, using
 * premultiplied-alpha blending. Its texture coordinates inset the texture on one axis, based on
 * the view size given at construction.
 */
package cn.j.muses.layer.video;

import android.opengl.GLES20;

import cn.j.muses.layer.SimpleLayer;

import java.nio.FloatBuffer;

public class VideoCodecLayer extends SimpleLayer {
    private int mWiewWidth;
    private int mViewHeight;

    public VideoCodecLayer(int lWidth, int lHeight, int wWidth, int wHeight) {
        super(lWidth, lHeight);
        mWiewWidth = wWidth;
        mViewHeight = wHeight;
    }

    @Override
    public FloatBuffer getTextureCoordsBuffer() {
        // Built lazily on first call and then reused, so later changes to the sizes do not alter
        // the coordinates.
        if (textureCoordsBuffer == null) {
            textureCoordsBuffer = array2floatBuffer(getTextureBuffer());
        }
        return textureCoordsBuffer;
    }

    /**
     * hR is the view height times the layer's width/height ratio, and only one axis gets an inset.
     * For example, layer 720x1280 (ratio 0.5625) with view 1080x1080 gives hR 607.5, so x =
     * (1080/607.5 - 1)/2 ≈ 0.389 and y stays 0.
     */
    private float[] getTextureBuffer() {
        float x = 0, y = 0, w = 1, h = 1;
        float xR = (float) width / height;
        float hR = mViewHeight * xR;
        if (mWiewWidth >= hR) {
            x = (mWiewWidth / hR - 1) / 2;
        } else {
            y = (mViewHeight / (mWiewWidth / xR) - 1) / 2;
        }
        // 左上,左下,右上,右下
        return new float[]
                {x, h - y,
                        x, y,
                        w - x, h - y,
                        w - x, y};
    }

    public void drawInputTexture() {
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        GLES20.glClearColor(0, 0, 0, 0);
        glViewPort(width, height);
        GLES20.glUseProgram(shaderProgram);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, outputTexture);
        setParams(shaderProgram);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisable(GLES20.GL_BLEND);
    }
}
