/*
 * Runs one GLES 2.0 render pass that samples an input texture onto a full-viewport quad. It can
 * draw into its own framebuffer, whose colour attachment then becomes the output texture for the
 * next pass. The constructor builds the framebuffer when enabled, compiles and links the shader
 * pair, then looks up the attribute and uniform locations; all of this needs a current GL context
 * on the calling thread. drawFrame runs three overridable hooks in order: bind the target and set
 * up state, draw, then unbind. Subclasses supply their own shaders through the five-argument
 * constructor or override the hooks.
 */
package cn.j.athena.filter;

import android.opengl.GLES20;
import android.text.TextUtils;
import android.util.Log;

import cn.j.athena.filter.inter.IJGLFilter;
import cn.j.athena.filter.inter.IJGLHandler;
import cn.j.athena.utils.JTextureUtility;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class JBaseFilter implements IJGLFilter, IJGLHandler, Comparable<IJGLFilter> {
    private static final String TAG = JBaseFilter.class.getSimpleName();

    // 顶点坐标
    private final float[] squareCoords = {
            -1.0f, 1.0f,
            -1.0f, -1.0f,
            1.0f, 1.0f,
            1.0f, -1.0f
    };

    // 纹理坐标
    private final float[] textureCoords = {
            0.0f, 1.0f,
            0.0f, 0.0f,
            1.0f, 1.0f,
            1.0f, 0.0f
    };

    /**
     * Passes the clip-space position through unchanged and hands the xy of the texture coordinate
     * to the fragment stage; the attribute names here are the ones onInitHandle looks up.
     */
    protected static String VERTEX_SHADER =
            "attribute vec4 position;\n" +
                    "attribute vec4 inputTextureCoordinate;\n" +
                    "varying vec2 textureCoordinate;\n" +
                    " \n" +
                    "void main()\n" +
                    "{\n" +
                    "    gl_Position = position;\n" +
                    "    textureCoordinate = inputTextureCoordinate.xy;\n" +
                    "}";

    /**
     * Copies the sampled texel as is; lowp is declared because GLSL ES fragment shaders have no
     * default float precision.
     */
    protected static String FRAGMENT_SHADER = "precision lowp float;\n" +
        "varying vec2 textureCoordinate;\n" +
        "uniform sampler2D inputImageTexture;\n" +
        " \n" +
        " void main()\n" +
        " {\n" +
        "    vec4 color = texture2D(inputImageTexture, textureCoordinate);\n" +
        "    gl_FragColor = color;\n" +
        " }";

    /**
     * Linked program id, or 0 when compiling or linking failed; set once in the constructor and
     * deleted in release.
     */
    private int mProgramHandle;
    /**
     * Both coordinate buffers are built lazily on the first draw and then reused for every frame.
     */
    private FloatBuffer mSquareCoordsBuffer;
    private FloatBuffer mTextureCoordsBuffer;

    /**
     * Size of the viewport and, with an FBO, of the output texture and depth buffer; fixed at
     * construction.
     */
    private int mWidth, mHeight;

    private boolean mEnableFBO;

    // 输出纹理
    private int mOutputTexture = -1;

    // 输入纹理
    private int mInputTexture = -1;

    // 位置句柄
    private int mPositionHandle = -1;

    // 纹理采样器的uniform句柄
    private int mInputTextureHandle = -1;

    // 纹理坐标的attribute句柄
    private int mTextureCoordHandle = -1;

    // FBO相关
    private int mFrameBuffer[] = new int[1]; // 帧缓冲
    /**
     * Single-element arrays because glGen* and glDelete* take an int array plus offset; both stay
     * 0 until genFramebuffer fills them.
     */
    private int mRenderBuffer[] = new int[1]; // 渲染缓冲

    /**
     * Uses the pass-through shader pair.
     */
    public JBaseFilter(int width, int height, boolean enableFbo) {
        this(VERTEX_SHADER, FRAGMENT_SHADER, width, height, enableFbo);
    }

    /**
     * The order matters: the FBO needs mWidth and mHeight, and onInitHandle needs mProgramHandle.
     * onInitHandle is overridable and runs here, before any subclass constructor body, so an
     * override can't rely on the subclass's own fields yet.
     */
    public JBaseFilter(String vertexShader, String fragmentShader, int width, int height, boolean enableFbo) {
        mWidth = width;
        mHeight = height;
        mEnableFBO = enableFbo;

        if (mEnableFBO) {
            setupFrameBuffer();
        }
        setupCompileShader(vertexShader, fragmentShader);
        onInitHandle(mProgramHandle);
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    public int getInputTexture() {
        return mInputTexture;
    }

    @Override
    public void drawFrame() {
        onWillHandleDraw(mEnableFBO);
        onHandleDraw();
        onDidHandleDraw(mEnableFBO);
    }

    @Override
    public String getName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void onInitHandle(int handle) {
        // 着色器程序句柄
        mPositionHandle = GLES20.glGetAttribLocation(handle, "position");
        // A location of -1 means the name is absent or unused in the linked shader; glUniform1i
        // with -1 is silently ignored by GL.
        mInputTextureHandle = GLES20.glGetUniformLocation(handle, "inputImageTexture");
        mTextureCoordHandle = GLES20.glGetAttribLocation(handle, "inputTextureCoordinate");
    }

    @Override
    public void onHandleDraw() {
        // 绘制图像
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        // Binds the input to unit 0 and points the sampler at that unit; four vertices as a
        // triangle strip make two triangles (0-1-2 and 1-2-3) that cover the viewport.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, mInputTexture);
        GLES20.glUniform1i(mInputTextureHandle, 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }

    @Override
    public void setInputTexture(int textureId) {
        mInputTexture = textureId;
    }

    @Override
    public int getOutputTexture() {
        return mOutputTexture;
    }

    @Override
    public void release() {
        if (mFrameBuffer != null) {
            // The ids are 0 when no FBO was made, and GL ignores deleting 0.
            if (mFrameBuffer[0] > -1) {
                GLES20.glDeleteFramebuffers(1, mFrameBuffer, 0);
                GLES20.glDeleteRenderbuffers(1, mRenderBuffer, 0);
            }
        }
        // mOutputTexture only leaves -1 when setupFrameBuffer ran, so the input texture, which the
        // caller owns, is not deleted here.
        if (mOutputTexture > -1) {
            GLES20.glDeleteTextures(1, new int[]{mOutputTexture}, 0);
        }
        GLES20.glDeleteProgram(mProgramHandle);
    }

    /**
     * Subclasses can override this to skip clearing, as the watermark blend pass does, so a second
     * pass draws over the first instead of wiping it.
     */
    protected void onClearColor() {
        // 背景色
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
    }

    protected void onWillHandleDraw(boolean enableFbo) {
        // 绑定帧缓冲
        if (enableFbo) {
            // Reattaching the colour texture and depth buffer each frame makes the bound FBO
            // render into this filter's own output.
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFrameBuffer[0]);
            GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, mOutputTexture, 0);
            GLES20.glFramebufferRenderbuffer(GLES20.GL_FRAMEBUFFER, GLES20.GL_DEPTH_ATTACHMENT, GLES20.GL_RENDERBUFFER, mRenderBuffer[0]);
        }

        // Without an FBO nothing is bound above, so the pass draws into whatever framebuffer the
        // caller left bound; the viewport is reset each pass because an earlier pass may have used
        // another size.
        GLES20.glViewport(0, 0, mWidth, mHeight);

        onClearColor();

        // 纹理
        GLES20.glUseProgram(mProgramHandle);
        GLES20.glEnableVertexAttribArray(mPositionHandle);
        // Stride 0 means tightly packed pairs of floats, read from the buffer's position, which
        // array2floatBuffer leaves at 0.
        GLES20.glVertexAttribPointer(mPositionHandle, 2, GLES20.GL_FLOAT, false, 0, getSquareCoordsBuffer());

        GLES20.glEnableVertexAttribArray(mTextureCoordHandle);
        GLES20.glVertexAttribPointer(mTextureCoordHandle, 2, GLES20.GL_FLOAT, false, 0, getTextureCoordsBuffer());
    }

    protected void onDidHandleDraw(boolean enableFbo) {
        // 解绑
        GLES20.glDisableVertexAttribArray(mPositionHandle);
        GLES20.glDisableVertexAttribArray(mTextureCoordHandle);
        GLES20.glUseProgram(0);

        // Without an FBO the caller's framebuffer stays bound.
        if (enableFbo) {
            GLES20.glBindRenderbuffer(GLES20.GL_RENDERBUFFER, 0);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        }
    }

    /**
     * The output texture is created first so genFramebuffer can attach it as the colour target;
     * only the first id of the returned array is used.
     */
    private void setupFrameBuffer() {
        // 帧缓存中纹理输出
        int[] textures = JTextureUtility.createTexture(mWidth, mHeight);
        int outputTexture = textures[0];
        genFramebuffer(outputTexture);

        mOutputTexture = outputTexture;
    }

    private void setupCompileShader(String vertexShader, String fragmentShader) {
        int vertexShaderId = compileShader(GLES20.GL_VERTEX_SHADER, vertexShader);
        int fragmentShaderId = compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentShader);

        // 创建程序并链接，最后检查链接状态
        mProgramHandle = createProgram(vertexShaderId, fragmentShaderId);
        // The linked program keeps what it needs; the shaders go with it when it is deleted.
        GLES20.glDeleteShader(vertexShaderId);
        GLES20.glDeleteShader(fragmentShaderId);
    }

    private void genFramebuffer(int outputTex) {
        // 生成帧缓冲和渲染缓冲并配置
        GLES20.glGenFramebuffers(1, mFrameBuffer, 0);
        GLES20.glGenRenderbuffers(1, mRenderBuffer, 0);

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, outputTex);

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, mFrameBuffer[0]);
        GLES20.glBindRenderbuffer(GLES20.GL_RENDERBUFFER, mRenderBuffer[0]);

        // 设置深度缓冲大小
        GLES20.glRenderbufferStorage(GLES20.GL_RENDERBUFFER, GLES20.GL_DEPTH_COMPONENT16, getWidth(), getHeight());

        // The depth renderbuffer has the same width × height as the colour texture, as both
        // attachments of one framebuffer must match.
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, outputTex, 0);
        GLES20.glFramebufferRenderbuffer(GLES20.GL_FRAMEBUFFER, GLES20.GL_DEPTH_ATTACHMENT, GLES20.GL_RENDERBUFFER, mRenderBuffer[0]);

        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);

        // Unbinding leaves the default framebuffer current, so construction doesn't change where
        // later draws go.
        GLES20.glBindRenderbuffer(GLES20.GL_RENDERBUFFER, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    /**
     * Returns 0 when glCreateProgram fails or linking fails; the caller gets no exception, only a
     * log line.
     */
    private int createProgram(int vertexShaderId, int fragmentShaderId) {
        int programHandle = GLES20.glCreateProgram();

        if (programHandle != 0) {
            // 绑定顶点着色器到程序
            GLES20.glAttachShader(programHandle, vertexShaderId);

            // 绑定片元着色器到程序中
            GLES20.glAttachShader(programHandle, fragmentShaderId);

            // 将两个着色器连接到程序
            GLES20.glLinkProgram(programHandle);

            // 获取连接状态
            int[] linkStatus = new int[1];
            GLES20.glGetProgramiv(programHandle, GLES20.GL_LINK_STATUS, linkStatus, 0);

            // 如果连接失败，删除程序
            if (linkStatus[0] == 0) {
                Log.e(TAG, "Error compiling program: " + GLES20.glGetProgramInfoLog(programHandle));
                GLES20.glDeleteProgram(programHandle);
                programHandle = 0;
            }
        }

        return programHandle;
    }

    private int compileShader(int type, String code) {
        int shaderId = GLES20.glCreateShader(type);
        // Called only to clear any pending GL error flag; the returned code is discarded.
        GLES20.glGetError();
        if (shaderId != 0) {
            GLES20.glShaderSource(shaderId, code);
            GLES20.glCompileShader(shaderId);

            int[] status = new int[1];
            GLES20.glGetShaderiv(shaderId, GLES20.GL_COMPILE_STATUS, status, 0);
            if (status[0] == 0) {
                Log.e(TAG, "Error compiling shader: " + GLES20.glGetShaderInfoLog(shaderId));
                GLES20.glDeleteShader(shaderId);
                shaderId = 0;
            }
        }

        // Reached with 0 both when glCreateShader failed and when compilation failed, so a failed
        // compile logs twice.
        if (shaderId == 0) {
            Log.e(TAG, "Error creating .shader");
        }

        return shaderId;
    }

    private FloatBuffer getSquareCoordsBuffer() {
        if (mSquareCoordsBuffer == null) {
            mSquareCoordsBuffer = array2floatBuffer(squareCoords);
        }
        return mSquareCoordsBuffer;
    }

    private FloatBuffer getTextureCoordsBuffer() {
        if (mTextureCoordsBuffer == null) {
            mTextureCoordsBuffer = array2floatBuffer(textureCoords);
        }
        return mTextureCoordsBuffer;
    }

    /**
     * A direct buffer in native byte order lets GL read the floats in place; at 4 bytes per float
     * the 8-value quad arrays take 32 bytes, and position(0) rewinds after put so GL starts at the
     * first float.
     */
    private FloatBuffer array2floatBuffer(float[] array) {
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(array.length * 4);
        byteBuffer.order(ByteOrder.nativeOrder());
        FloatBuffer result = byteBuffer.asFloatBuffer();
        result.put(array);
        result.position(0);
        return result;
    }

    /**
     * Orders by name with empty names last: both empty are equal, an empty other name puts this
     * first, an empty own name puts this after, otherwise String.compareTo decides. getName gives
     * the simple class name, which is empty for an anonymous subclass such as the blend filter in
     * JWatermarkFilter.
     */
    @Override
    public int compareTo(IJGLFilter another) {
        if (TextUtils.isEmpty(another.getName())) {
            return TextUtils.isEmpty(getName()) ? 0 : -1;
        }
        if (another.getName().equals(getName())) {
            return 0;
        }
        return TextUtils.isEmpty(getName()) ? 1 : getName().compareTo(another.getName());
    }
}
