package cn.j.muses.layer;

import android.opengl.GLES20;

import cn.j.muses.model.BaseModel;

/**
 * Base for filter layers that draw the input texture together with a filter map texture.
 */
public class TTFilterBaseLayer extends TTLayerBase {
    private BaseModel filterModel;
    private int inputImageTextureHandle = -1;
    /**
     * -1 means there is no filter texture; subclasses assign it, and destroy() deletes it only
     * when set.
     */
    protected int ourFilterTexture = -1;

    public TTFilterBaseLayer(int width, int height, BaseModel filterModel) {
        super(width, height);
        this.filterModel = filterModel;
    }

    public BaseModel getFilterModel() {
        return filterModel;
    }

    @Override
    protected void onDraw(long progress) {
        // Set the active texture unit to texture unit 0.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        // Bind the texture to this unit.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, inputTexture);
        // Points the inputImageTexture sampler at unit 0, where inputTexture was just bound. The
        // draw call is left to subclasses.
        GLES20.glUniform1i(inputImageTextureHandle, 0);
    }

    @Override
    public void handlerParams(int shader) {
        super.handlerParams(shader);
        inputImageTextureHandle = GLES20.glGetUniformLocation(shader, "inputImageTexture");
    }

    @Override
    public void destroy() {
        super.destroy();

        // The genTexture helpers return -1 on failure, so a failed load never reaches
        // glDeleteTextures.
        if (ourFilterTexture > -1) {
            GLES20.glDeleteTextures(1, new int[]{ourFilterTexture}, 0);
        }
    }
}
