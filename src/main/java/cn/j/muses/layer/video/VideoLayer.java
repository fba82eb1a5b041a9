/*
 * Base layer that draws an external OES texture, fed through a SurfaceTexture, as a full-viewport
 * quad, cropping the video into the layer's shape. init runs the parent init and then has the
 * subclass create the texture and SurfaceTexture. handlerParams caches the shader locations that
 * setParams feeds on each draw. destroy flags the layer and releases the SurfaceTexture and GL
 * texture.
 */
package cn.j.muses.layer.video;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;

public abstract class VideoLayer extends SurfacePreviewLayer {
    /**
     * Positions pass through unchanged, and texture coordinates are multiplied by the
     * SurfaceTexture transform matrix before sampling.
     */
    private final static String shaderv = "" +
            "attribute vec4 position;\n" +
            "attribute vec4 inputTextureCoordinate;\n" +
            "uniform mat4 textureTransform;\n" +
            "varying vec2 textureCoordinate;\n" +
            "\n" +
            "void main()\n" +
            "{\n" +
            "    gl_Position = position;\n" +
            "    textureCoordinate = (textureTransform * inputTextureCoordinate).xy;\n" +
            "}";
    /**
     * Sampling a samplerExternalOES needs the GL_OES_EGL_image_external extension, which is what
     * lets the texture bound in draw be read.
     */
    private static final String shaderf = "" +
            "#extension GL_OES_EGL_image_external : require\n" +
            "precision mediump float;\n" +
            "varying vec2 textureCoordinate;\n" +
            "uniform samplerExternalOES inputImageTexture;\n" +
            "\n" +
            "void main()\n" +
            "{\n" +
            "   vec4 textureColor = texture2D(inputImageTexture, textureCoordinate);\n" +
            "   gl_FragColor = textureColor;\n" +
            "}\n";

    private int texureHandle;
    private int textureCoord;
    private int textureTranformHandle;


    private int videoWidth, videoHeight;
    /**
     * Set by destroy so that subclasses can stop drawing once the texture is released.
     */
    protected boolean isDestroy;
    /**
     * Quad in triangle-strip order (top-left, bottom-left, top-right, bottom-right), which matches
     * the texture coordinate order from getTextureBuffer.
     */
    private float squareCoords[] = {
            -1.0f, 1.0f,
            -1.0f, -1.0f,
            1.0f, 1.0f,
            1.0f, -1.0f,};
    /**
     * Filled by subclasses from SurfaceTexture.getTransformMatrix and uploaded to the
     * textureTransform uniform in setParams.
     */
    protected float[] videoTextureTransform = new float[16];

    protected SurfaceTexture videoTexture;
    /**
     * Holds -1 until initVidoSurfaceTexture replaces the array; element 0 is the texture that gets
     * bound and deleted.
     */
    protected int[] textures = new int[]{-1};
    private int positionHandle;

    public VideoLayer(int lWidth, int lHeight, int vWidth, int vHeight) {
        super(shaderv, shaderf, lWidth, lHeight);
        videoWidth = vWidth;
        videoHeight = vHeight;
    }

    /**
     * Only stores the size; the coordinates pick it up on the next draw, because setParams
     * rebuilds them every time.
     */
    public void updateSize(int vWidth, int vHeight) {
        videoWidth = vWidth;
        videoHeight = vHeight;
    }

    @Override
    public void init(Object params) {
        // Runs the parent init before the subclass creates its texture.
        super.init(params);
        initVidoSurfaceTexture();
    }

    @Override
    public SurfaceTexture getVideoTexture() {
        return videoTexture;
    }

    protected float[] getSquareCoords() {
        return squareCoords;
    }

    /**
     * Center-crops the video to the layer. For example, video 1280x720 (xR ≈ 1.778) in a 720x1280
     * layer gives hR ≈ 2275.6, which is not below 720, so x = (1 - 720/2275.6)/2 ≈ 0.342 trims
     * both sides.
     */
    protected float[] getTextureBuffer() {
        float x = 0, y = 0, w = 1, h = 1;
        float xR = (float) videoWidth / videoHeight;
        float hR = height * xR;
        if (hR < width) {//固定宽
            float wR = width / xR;
            y = (1 - height / wR) / 2;
        } else {//固定高
            x = (1 - width / hR) / 2;
        }
        return new float[]{x, h - y, x, y, w - x, h - y, w - x, y};
    }

    protected abstract void initVidoSurfaceTexture();

    @Override
    public void handlerParams(int shaderProgram) {
        positionHandle = GLES20.glGetAttribLocation(shaderProgram, "position");
        texureHandle = GLES20.glGetUniformLocation(shaderProgram, "inputImageTexture");
        textureCoord = GLES20.glGetAttribLocation(shaderProgram, "inputTextureCoordinate");
        textureTranformHandle = GLES20.glGetUniformLocation(shaderProgram, "textureTransform");
    }

    @Override
    public void setParams(int program) {
        GLES20.glEnableVertexAttribArray(positionHandle);
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 0, array2floatBuffer(getSquareCoords()));
        GLES20.glEnableVertexAttribArray(textureCoord);
        GLES20.glVertexAttribPointer(textureCoord, 2, GLES20.GL_FLOAT, false, 0, array2floatBuffer(getTextureBuffer()));
        // Sampler on unit 0, matching glActiveTexture(GL_TEXTURE0) in draw.
        GLES20.glUniform1i(texureHandle, 0);
        GLES20.glUniformMatrix4fv(textureTranformHandle, 1, false, videoTextureTransform, 0);
    }

    @Override
    public void draw() {
        bindBufferOnDrawStart();
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);//清除颜色缓存与深度缓存
        GLES20.glClearColor(0, 0, 0, 0);
        GLES20.glViewport(0, 0, width, height);
        GLES20.glUseProgram(shaderProgram);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textures[0]);
        setParams(shaderProgram);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        unbindBufferOnDrawEnd();
        // Attribute arrays are disabled and the external texture unbound after drawing, so this
        // state does not carry into the next draw.
        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(textureCoord);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0);
    }

    @Override
    public void destroy() {
        // The flag is set before releasing, so later shouldDrawFrame calls in subclasses return
        // without touching the released texture.
        isDestroy = true;
        super.destroy();
        destoryVideoSurface();
    }

    private void destoryVideoSurface() {
        if (videoTexture != null) {
            videoTexture.release();
            videoTexture = null;
        }
        GLES20.glDeleteTextures(1, textures, 0);
    }
}
