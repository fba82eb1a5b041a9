/*
 * Base for one GL render pass: a layer holds a shader pair, an input texture and, when buffered,
 * an output texture attached to its own framebuffer, so drawing writes into that texture instead
 * of the screen. Construction only stores sizes and shader source. init must run with a current GL
 * context: it creates the texture and framebuffer, compiles and links the program, then hands the
 * program to the subclass's handlerParams. bindBufferOnDrawStart and unbindBufferOnDrawEnd switch
 * rendering to and away from that framebuffer, and destroy frees the GL objects.
 */
package cn.j.muses.layer;

import android.os.SystemClock;

import cn.j.muses.scene.inter.ISceneDrawer;
import cn.j.muses.utils.TextureHelper2;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;
import java.util.Arrays;

import static android.opengl.GLES20.*;

public abstract class GLLayer {

    private static final String TAG = GLLayer.class.getSimpleName();

    /**
     * Set by complieShader during init; 0 before that.
     */
    protected int shaderProgram;  // shader program handle
    /**
     * -1 until a buffered init creates a texture, and setOutputTexture may replace it; MultiLayer
     * hands this value to the next layer in its chain as input.
     */
    protected int outputTexture = -1; // 默认输出纹理
    protected int inputTexture = -1;
    /**
     * Single-slot array because glGenFramebuffers writes the generated name into an array; slot 0
     * is this layer's framebuffer.
     */
    private int[] frameBuffer = new int[1]; // 帧缓冲区
    /**
     * Stored by setupFrameBuffer; together with a nonzero outputTexture it decides, through
     * useBuffer, whether drawing and destroy touch the framebuffer.
     */
    private boolean needBuffer = true; // 是否需要缓冲区离线缓存及渲染
    protected int width;
    protected int height;
    private ISceneDrawer mDrawer;  // 扩展

    private String vShader, fShader;

    private boolean isInited;
    private boolean isSplit;
    private String layerName;

    public GLLayer(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public GLLayer(String vShader, String fShader, int widht, int height) {
        this.width = widht;
        this.height = height;
        this.vShader = vShader;
        this.fShader = fShader;
    }

    public void setSceneDrawer(ISceneDrawer drawer) {
        mDrawer = drawer;


    }

    public boolean drawerAviliable() {
        return mDrawer != null;
    }

    public boolean drawerUnavailable() {
        return mDrawer == null;
    }

    public ISceneDrawer getSceneDrawer() {
        return mDrawer;
    }

    public void setLayerName(String name) {
        layerName = name;
    }

    public String getLayerName() {
        return layerName;
    }

    /**
     * Halves both dimensions once; a second call is ignored, so sizes are never quartered.
     * Example: 720x1280 becomes 360x640. The output texture is sized from width and height inside
     * init, so it only gets the halved size if this runs before init.
     */
    public void setSplit() {
        if (isSplit) {
            return;
        }
        isSplit = true;
        width /= 2;
        height /= 2;
    }

    public boolean isSplit() {
        return isSplit;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setvShader(String vShader) {
        this.vShader = vShader;
    }

    public void setfShader(String fShader) {
        this.fShader = fShader;
    }

    public void init(boolean needBuffer) {
        // Set before the GL setup runs; MultiLayer.drawBuffer skips layers until this flag is
        // true.
        isInited = true;
        setupFrameBuffer(needBuffer);
    }

    public void init(Object param) {
        init(param, true);
    }

    /**
     * A param that is an ISceneDrawer becomes the scene drawer; any other object is ignored and
     * only the GL setup runs.
     */
    public void init(Object param, boolean needBuffer) {
        if (param instanceof ISceneDrawer) {
            mDrawer = (ISceneDrawer) param;
        }
        isInited = true;
        setupFrameBuffer(needBuffer);
    }

    public boolean isInited() {
        return isInited;
    }

    /**
     * The texture and framebuffer are made before the program is built, and handlerParams runs
     * last because it needs the linked program. With needBuffer false no texture is made and
     * outputTexture keeps its earlier value.
     */
    private void setupFrameBuffer(boolean needBuffer) {
        this.needBuffer = needBuffer;
        if (needBuffer) {
            // create output texture
            outputTexture = TextureHelper2.makeNullTexure(width, height);
            bindBuffer(outputTexture);
        }
        SystemClock.elapsedRealtime();
        complieShader();
        SystemClock.elapsedRealtime();
        // handler shader program
        handlerParams(shaderProgram);

    }

    /**
     * Before init, needBuffer defaults to true and outputTexture to -1, so this already returns
     * true.
     */
    public boolean useBuffer() {
        return outputTexture != 0 && needBuffer;
    }

    public void setOutputTexture(int outputTexture) {
        this.outputTexture = outputTexture;

    }

    protected void bindBufferOnDrawStart() {
        if (useBuffer()) {
            //bind fbo
            glBindFramebuffer(GL_FRAMEBUFFER, frameBuffer[0]);
        }
    }

    protected void unbindBufferOnDrawEnd() {
        if (useBuffer()) {
            //unbind fbo
            glBindFramebuffer(GL_FRAMEBUFFER, 0);
        }
    }

    /**
     * Compiles both stages from the stored source, links them, and leaves the program in use so
     * handlerParams and later uniform calls act on it.
     */
    protected void complieShader() {

        //create vertexShader, fragmentShader and create program
        int vertexShader = TextureHelper2.compileShader(GL_VERTEX_SHADER, vShader);
        int fragmentShader = TextureHelper2.compileShader(GL_FRAGMENT_SHADER, fShader);
        //link shader to program
        shaderProgram = TextureHelper2.createAndLinkProgram(vertexShader, fragmentShader);
        glUseProgram(shaderProgram);


    }

    /**
     * Generates a new framebuffer into frameBuffer[0] and attaches texture as its colour
     * attachment 0. It then unbinds both, leaving texture 0 and the default framebuffer bound.
     */
    public void bindBuffer(int texture) {
        glGenFramebuffers(1, frameBuffer, 0);
        glBindTexture(GL_TEXTURE_2D, texture);
        glBindFramebuffer(GL_FRAMEBUFFER, frameBuffer[0]);
        glFramebufferTexture2D(GL_FRAMEBUFFER, GL_COLOR_ATTACHMENT0, GL_TEXTURE_2D, texture, 0);
        glBindTexture(GL_TEXTURE_2D, 0);
        glBindFramebuffer(GL_FRAMEBUFFER, 0);
    }

    /**
     * Same steps as bindBuffer(int), but the new name goes into the caller's array and this
     * layer's own framebuffer is untouched.
     */
    public void bindBuffer(int[] fbo, int texture) {
        glGenFramebuffers(1, fbo, 0);
        glBindTexture(GL_TEXTURE_2D, texture);
        glBindFramebuffer(GL_FRAMEBUFFER, fbo[0]);
        glFramebufferTexture2D(GL_FRAMEBUFFER, GL_COLOR_ATTACHMENT0, GL_TEXTURE_2D, texture, 0);
        glBindTexture(GL_TEXTURE_2D, 0);
        glBindFramebuffer(GL_FRAMEBUFFER, 0);
    }

    public void setInputTexture(int inputTexture) {
        this.inputTexture = inputTexture;
    }

    public int getOutputTexture() {
        return outputTexture;
    }

    public int getInputTexture() {
        return inputTexture;
    }

    public void destroy() {
        // Framebuffer and output texture are deleted only when useBuffer holds; the program is
        // deleted in every case.
        if (useBuffer()) {
            glDeleteFramebuffers(1, frameBuffer, 0);
            glDeleteTextures(1, new int[]{outputTexture}, 0);
        }
        // delete program
        glDeleteProgram(shaderProgram);
    }

    /**
     * Called once from setupFrameBuffer with the freshly linked program, to look up attribute and
     * uniform locations.
     */
    public abstract void handlerParams(int shaderProgram);

    public abstract void setParams(int shaderProgram);

    public abstract void draw();

    /**
     * Copies the array into a direct buffer in native byte order, 4 bytes per float (8 floats take
     * 32 bytes). It then rewinds to position 0 so GL reads from the first value.
     */
    public static FloatBuffer array2floatBuffer(float[] coords) {

        ByteBuffer bb = ByteBuffer.allocateDirect(coords.length * 4);
        bb.order(ByteOrder.nativeOrder());
        FloatBuffer fb = bb.asFloatBuffer();
        fb.put(coords);
        fb.position(0);
        return fb;

    }

    /**
     * 2 bytes per short; otherwise the same as array2floatBuffer.
     */
    public static ShortBuffer array2shortBuffer(short[] coords) {

        ByteBuffer bb = ByteBuffer.allocateDirect(coords.length * 2);
        bb.order(ByteOrder.nativeOrder());
        ShortBuffer sbb = bb.asShortBuffer();
        sbb.put(coords);
        sbb.position(0);
        return sbb;

    }

    public static IntBuffer array2intBuffer(int[] coords) {

        ByteBuffer bb = ByteBuffer.allocateDirect(coords.length * 4);
        bb.order(ByteOrder.nativeOrder());
        IntBuffer ib = bb.asIntBuffer();
        ib.put(coords);
        ib.position(0);
        return ib;

    }

    /**
     * Returns a new array with first's elements followed by second's; e.g. {a,b} and {c} give
     * {a,b,c}.
     */
    public String[] concatArray(String[] first, String[] second) {
        String[] result = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, result, first.length, second.length);
        return result;
    }
}
