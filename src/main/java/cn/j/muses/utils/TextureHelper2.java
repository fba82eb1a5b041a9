package cn.j.muses.utils;

import android.graphics.Bitmap;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Log;

import cn.j.lib.JcnApplication;
import cn.j.muses.layer.SimpleLayer;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Shader, program and texture helpers. All but the two loaders need a current GL context.
 */
public class TextureHelper2 {
    private static final String TAG = "TextureHelper2";

    /** A pass-through fragment shader, for layers that set their real one before init. */
    public static String TEST = SimpleLayer.FRAGMENT_SHADER;

    /** An empty RGBA texture of the given size, for a framebuffer to draw into. */
    public static int makeNullTexure(int width, int height) {
        int texture = genTexture(GLES20.GL_TEXTURE_2D);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA,
                GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        return texture;
    }

    /** Returns 0 when the shader does not compile. */
    public static int compileShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        if (shader == 0) {
            return 0;
        }
        GLES20.glShaderSource(shader, source == null ? "" : source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            Log.e(TAG, "compile: " + GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    /** Returns 0 when the program does not link. */
    public static int createAndLinkProgram(int vertexShader, int fragmentShader) {
        int program = GLES20.glCreateProgram();
        if (program == 0) {
            return 0;
        }
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glLinkProgram(program);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        if (status[0] == 0) {
            Log.e(TAG, "link: " + GLES20.glGetProgramInfoLog(program));
            GLES20.glDeleteProgram(program);
            return 0;
        }
        return program;
    }

    public static String loadShaderFromAssets(String assetPath) {
        try {
            return TextureHelper.readText(JcnApplication.getAppContext().getAssets().open(assetPath));
        } catch (IOException e) {
            Log.e(TAG, assetPath, e);
            return null;
        }
    }

    public static String loadShaderFromFile(String absolutePath) throws IOException {
        return TextureHelper.readText(new FileInputStream(absolutePath));
    }

    /**
     * Uploads the bitmap into usedTexId, or into a new texture when that is -1. Returns the texture,
     * or -1 without a bitmap.
     */
    public static int loadTexture(Bitmap bitmap, int usedTexId, boolean recycle) {
        if (bitmap == null || bitmap.isRecycled()) {
            return -1;
        }
        int texture = usedTexId;
        if (texture == -1) {
            texture = genTexture(GLES20.GL_TEXTURE_2D);
        } else {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        }
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        if (recycle) {
            bitmap.recycle();
        }
        return texture;
    }

    /** A texture for a SurfaceTexture (camera or video frames), at index 0. */
    public static int[] getExternalOESTextureID() {
        return new int[]{genTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES)};
    }

    /** Generates, binds and sets linear filtering with edge clamping. The texture stays bound. */
    private static int genTexture(int target) {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(target, textures[0]);
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        return textures[0];
    }
}
