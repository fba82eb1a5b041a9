/*
 * Blends an overlay texture onto the layer's first input through a second sampler on texture unit
 * 1. setInputTexture2 supplies the overlay's texture id, and setParams binds it on each draw.
 */
package cn.j.muses.layer;

import android.opengl.GLES20;

/**
 * Draws the second input (a premultiplied overlay, such as warped makeup on a clear background)
 * over the first one into this layer's own buffer.
 */
public class MixLayer extends SimpleLayer {
    /**
     * This is premultiplied over: with overlay alpha 0.25 and overlay red 0.25 over a base red of
     * 0.8, red becomes 0.8 × 0.75 + 0.25 = 0.85, and the base alpha is kept.
     */
    private static final String FRAGMENT_SHADER = "precision mediump float;\n"
            + "varying vec2 textureCoordinate;\n"
            + "uniform sampler2D inputImageTexture;\n"
            + "uniform sampler2D inputImageTexture2;\n"
            + "void main()\n"
            + "{\n"
            + "    vec4 base = texture2D(inputImageTexture, textureCoordinate);\n"
            + "    vec4 overlay = texture2D(inputImageTexture2, textureCoordinate);\n"
            + "    gl_FragColor = vec4(base.rgb * (1.0 - overlay.a) + overlay.rgb, base.a);\n"
            + "}";

    private int inputTexture2 = -1;
    private int inputTexture2Handle;

    public MixLayer(int width, int height) {
        super(VERTEX_SHADER, FRAGMENT_SHADER, width, height);
    }

    public void setInputTexture2(int texture) {
        inputTexture2 = texture;
    }

    @Override
    public void handlerParams(int shader) {
        super.handlerParams(shader);
        // The second sampler's location is looked up after the superclass has handled its own
        // uniforms, on the same linked program.
        inputTexture2Handle = GLES20.glGetUniformLocation(shader, "inputImageTexture2");
    }

    @Override
    public void setParams(int program) {
        super.setParams(program);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, inputTexture2);
        GLES20.glUniform1i(inputTexture2Handle, 1);
        // Unit 0 is made active again so that later texture binds land on the first input's unit.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
    }
}
