package cn.j.lib.jni;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import java.io.File;

/**
 * Stand-in for the game's missing native library (JNI). The photo quality check has no face
 * model; it scores the picture 0-100 by the mean brightness of its luma plane and reports no
 * error. The answer is two numbers split by a space, in the order each mode's caller reads them:
 * 1011 (camera preview) error first, 1010 (picture) score first. The weak-eyelid texture has no
 * eyelid model: the face picture itself becomes the texture.
 */
public class YoyoJni {
    public static String getImageQuality(byte[] nv21, String faceJson, String detectParams, int width, int height,
                                         int type, int mode) {
        long sum = 0;
        int count = nv21 == null ? 0 : Math.min(nv21.length, width * height);
        for (int i = 0; i < count; i++) {
            sum += nv21[i] & 0xff;
        }
        int score = count == 0 ? 0 : (int) (sum * 100 / (255L * count));
        return mode == 1011 ? "0 " + score : score + " 0";
    }

    /**
     * On Unity's GL thread: a GL texture holding the face picture, -1 when the face picture, the
     * landmarks or the texture file can't be read.
     */
    public static int getWeakEyelidTexture(String faceImagePath, String landmarkPath, String modelPath,
                                           String texturePath) {
        Bitmap face = new File(faceImagePath).isFile() ? BitmapFactory.decodeFile(faceImagePath) : null;
        if (face == null || !new File(landmarkPath).isFile() || !new File(texturePath).isFile()) {
            return -1;
        }
        int[] texture = new int[1];
        GLES20.glGenTextures(1, texture, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture[0]);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, face, 0);
        face.recycle();
        return texture[0];
    }
}
