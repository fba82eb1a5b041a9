/*
 * Draws the input into this filter's framebuffer, then blends a watermark image over it in a
 * second pass. The watermark is drawn once at construction onto a transparent bitmap the size of
 * the output, uploaded as a texture, and handed to a nested filter as its input.
 */
package cn.j.athena.filter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.opengl.GLES20;

import cn.j.athena.utils.JTextureUtility;
import cn.j.lib.JcnApplication;
import cn.j.lib.R;

public class JWatermarkFilter extends JBaseFilter {

    private JBaseFilter mBlendFilter;

    public JWatermarkFilter(int width, int height, boolean enableFbo) {
        super(width, height, enableFbo);
        // The nested pass has no FBO, so it draws into whatever framebuffer is bound when it runs,
        // which is this filter's during drawFrame; its empty onClearColor keeps the first pass
        // from being wiped.
        mBlendFilter = new JFlipFilter(width, height, false) {
            @Override
            protected void onClearColor() {
                // 直接覆盖渲染缓冲
            }
        };
        setupWaterTexture();
    }

    private void setupWaterTexture() {
        Bitmap bitmap = BitmapFactory.decodeResource(JcnApplication.getAppContext().getResources(), R.drawable.watermark);
        Bitmap waterMarkBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(waterMarkBitmap);

        final int canvasWidth = getWidth();
        final int canvasHeight = getHeight();

        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();

        // Sizes scale against a 750px reference, width and height separately: at 1080×1920 with a
        // 100×40 logo, scaleW = 1.44 and scaleH = 2.56, the box is 234×166.4, left = 23, top =
        // (int)(1920 − 166.4 − 40.96) = 1712, right = 257, bottom = 1878, in canvas coordinates
        // where y grows downward.
        float standardSize = 750.0f;// 750px
        float scaleW = canvasWidth / standardSize;
        float scaleH = canvasHeight / standardSize;

        // 绘制logo
        float boxHeight = bitmapHeight * scaleH * 1.625f;
        float boxMarginLeft = 16.0f * scaleW;
        float boxMarginBottom = 16.0f * scaleH;
        float boxWidth = bitmapWidth * scaleW * 1.625f;

        int left = (int) boxMarginLeft;
        int top = (int) (canvasHeight - boxHeight - boxMarginBottom);
        int right = (int) (left + boxWidth);
        int bottom = (int) (top + boxHeight);
        Rect dstR = new Rect(left, top, right, bottom);
        canvas.drawBitmap(bitmap, null, dstR, null);

        int waterTextureId = JTextureUtility.createTexture(waterMarkBitmap)[0];
        mBlendFilter.setInputTexture(waterTextureId);
    }

    @Override
    public void drawFrame() {
        onWillHandleDraw(true);
        onHandleDraw();
        // 注意：一定要有！！！
        GLES20.glEnable(GLES20.GL_BLEND);
        // With GL_ONE and GL_ONE_MINUS_SRC_ALPHA each pixel becomes watermark + scene × (1 −
        // watermark alpha), so transparent parts of the bitmap leave the first pass unchanged;
        // depth testing is off so the second quad, at the same depth, isn't discarded.
        GLES20.glDisable(GLES20.GL_DEPTH_TEST);
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        mBlendFilter.drawFrame();

        // Blending is switched off again before unbinding so later passes draw opaque.
        GLES20.glDisable(GLES20.GL_BLEND);
        onDidHandleDraw(true);
    }

    @Override
    public void release() {
        super.release();
        // The blend pass draws the watermark texture as its input.
        GLES20.glDeleteTextures(1, new int[]{mBlendFilter.getInputTexture()}, 0);
        mBlendFilter.release();
    }
}
