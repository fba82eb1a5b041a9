/*
 * Abstract base for layers that render a four-vertex triangle strip covering the viewport.
 * draw(progress) runs a fixed sequence: onDispatchDraw may skip the frame, then the target is
 * cleared and the program activated. Next the position and texture coordinate attributes are
 * attached from lazily built buffers, subclass onDraw binds textures and issues the draw call, and
 * the attributes are disabled again. Attribute locations come from handlerParams using overridable
 * names. Helper methods build shader sources and PNG textures, returning -1 for empty input or an
 * unreadable bitmap.
 */
package cn.j.muses.layer;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.text.TextUtils;

import cn.j.lib.JcnApplication;
import cn.j.lib.R;
import cn.j.muses.model.BaseModel;
import cn.j.muses.utils.TextureHelper;
import cn.j.muses.utils.TextureHelper2;

import java.io.File;
import java.nio.Buffer;
import java.nio.FloatBuffer;

/**
 * All layers draw by Triangle Strip should be extends this.
 */
public abstract class TTLayerBase extends GLLayer {

    protected FloatBuffer squareCoordsBuffer;
    protected FloatBuffer textureCoordsBuffer;

    private float squareCoords[] = {-1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f, -1.0f,};
    private float textureCoords[] = new float[]{0f, 1f, 0f, 0f, 1f, 1f, 1f, 0f};

    /**
     * These stay -1 until handlerParams or the setters assign them, and glGetAttribLocation also
     * returns -1 when the named attribute is not active in the program.
     */
    private int positionHandle = -1;
    private int inputTextureCoordinateHandle = -1;

    public void setPositionHandle(int positionHandle) {
        this.positionHandle = positionHandle;
    }

    public void setInputTextureCoordinateHandle(int inputTextureCoordinateHandle) {
        this.inputTextureCoordinateHandle = inputTextureCoordinateHandle;
    }

    public TTLayerBase(int width, int height) {
        super(width, height);
    }

    public TTLayerBase(String vShader, String fShader, int width, int height) {
        super(vShader, fShader, width, height);
    }

    protected FloatBuffer getSquareCoordsBuffer() {
        if (squareCoordsBuffer == null) {
            squareCoordsBuffer = array2floatBuffer(squareCoords);
        }
        ((Buffer) squareCoordsBuffer).position(0);
        return squareCoordsBuffer;
    }

    protected FloatBuffer getTextureCoordsBuffer() {
        if (textureCoordsBuffer == null) {
            // Built once from getTextureBuffer, so a subclass override of that method is read only
            // on the first call.
            textureCoordsBuffer = array2floatBuffer(getTextureBuffer());
        }
        ((Buffer) textureCoordsBuffer).position(0);
        return textureCoordsBuffer;
    }

    protected float[] getTextureBuffer() {
        return textureCoords;
    }

    @Override
    public void draw() {
        // -1 marks a draw with no progress value, and subclasses receive it unchanged in
        // onDispatchDraw and onDraw.
        draw(-1L);
    }

    public void draw(long progress) {
        // Returning false skips the whole frame, including the buffer bind and unbind.
        if (!onDispatchDraw(progress)) {
            return;
        }
        bindBufferOnDrawStart();
        onInitDrawEnv();
        setParams(shaderProgram);
        onDraw(progress);
        // Reads and discards the pending GL error flag, so an error from this pass is not reported
        // by a later glGetError call.
        GLES20.glGetError();
        glsDisableDrawEnv();
        unbindBufferOnDrawEnd();
    }

    protected boolean onDispatchDraw(long progress) {
        return true;
    }

    protected void onInitDrawEnv() {

        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        GLES20.glClearColor(0f, 0f, 0f, 0f);
        GLES20.glViewport(0, 0, width, height);
        GLES20.glUseProgram(shaderProgram);
    }

    protected abstract void onDraw(long progress);

    protected String getPositionAttrName() {
        return "position";
    }

    protected String getTextureCoordinateName(){
        return "inputTextureCoordinate";
    }

    @Override
    public void setParams(int program) {

        GLES20.glEnableVertexAttribArray(positionHandle);
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 0, getSquareCoordsBuffer());

        GLES20.glEnableVertexAttribArray(inputTextureCoordinateHandle);
        GLES20.glVertexAttribPointer(inputTextureCoordinateHandle, 2, GLES20.GL_FLOAT, false, 0, getTextureCoordsBuffer());

    }

    @Override
    public void handlerParams(int shader) {
        positionHandle = GLES20.glGetAttribLocation(shader, getPositionAttrName());
        inputTextureCoordinateHandle = GLES20.glGetAttribLocation(shader, getTextureCoordinateName());
    }

    protected void glsDisableDrawEnv() {
        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(inputTextureCoordinateHandle);
    }

    protected void glsInitShader(BaseModel effectModel) {
        if (effectModel != null) {
            setvShader(effectModel.getVertexGLSL());
            setfShader(effectModel.getFragmentGLSL());
        }
    }

    protected void glsInitShaderFromAsset(String resPath, String glsl) {
        // An empty or null path leaves the current shader sources unchanged.
        if(TextUtils.isEmpty(resPath)) {
            return;
        }

        // The fragment shader is the file named by glsl inside resPath, for example "a/b" and
        // "glsl" give "a/b/glsl" on Android. The vertex shader always comes from the raw
        // vertex_common resource.
        String fShaderPath = resPath + File.separator + glsl;
    	String vShader = TextureHelper.readTextFileFromRawResource(JcnApplication.getAppContext(), R.raw.vertex_common);
        // A null or empty read is stored as an empty string rather than null.
        setvShader(TextUtils.isEmpty(vShader) ? "" : vShader);
        String fShader = TextureHelper2.loadShaderFromAssets(fShaderPath);
        setfShader(TextUtils.isEmpty(fShader) ? "" : fShader);
    }

    protected int genTextureWithPng(String resPath, String png) {
        int texture = -1;
        // Returns -1 without touching GL when either path part is empty, and also when the PNG
        // cannot be read from disk.
        if (TextUtils.isEmpty(resPath) || TextUtils.isEmpty(png)) {
            return texture;
        }
        Bitmap bitmap = TextureHelper.readPngFromDisk(resPath, png);
        texture = bitmap != null ? TextureHelper2.loadTexture(bitmap, -1, true) : -1;
        return texture;
    }

    protected int genTextureWithAssetPng(String resPath, String png) {
        int texture = -1;
        if (TextUtils.isEmpty(resPath) || TextUtils.isEmpty(png)) {
            return texture;
        }
        Bitmap bitmap = TextureHelper.readPngFromAsset(JcnApplication.getAppContext(), resPath.concat(File.separator).concat(png));
        texture = bitmap != null ? TextureHelper2.loadTexture(bitmap, -1, true) : -1;
        return texture;
    }

    protected int genTextureWithRawPng(Context context, int drawableInt) {
        // Resource id 0 is treated as no image and yields -1.
        if (drawableInt != 0) {
            Bitmap bitmap = TextureHelper.readPngFromRaw(context, drawableInt);
            if (bitmap != null) {
                return TextureHelper2.loadTexture(bitmap, -1, true);
            }
        }
        return -1;
    }

    /**
     * Works like genTextureWithAssetPng, but uses the Context the caller passes in instead of the
     * application context.
     */
    protected int genTextureWithPng(Context context, String resPath, String png) {
        if (!TextUtils.isEmpty(resPath) && !TextUtils.isEmpty(png)) {
            Bitmap bitmap = TextureHelper.readPngFromAsset(context, resPath + File.separator + png);
            if (bitmap != null) {
                return TextureHelper2.loadTexture(bitmap, -1, true);
            }
        }
        return -1;
    }

}
