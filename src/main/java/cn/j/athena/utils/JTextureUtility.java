package cn.j.athena.utils;

import android.graphics.Bitmap;

import cn.j.muses.utils.TextureHelper2;

/**
 * Texture makers for the athena filters, each name at index 0. They need a current GL context.
 */
public class JTextureUtility {
    public static int[] createTexture(int width, int height) {
        return new int[]{TextureHelper2.makeNullTexure(width, height)};
    }

    public static int[] createTexture(Bitmap bitmap) {
        return new int[]{TextureHelper2.loadTexture(bitmap, -1, false)};
    }
}
