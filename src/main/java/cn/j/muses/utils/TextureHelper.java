/*
 * Loads text and bitmaps from the app's raw resources, assets and files. Every text loader funnels
 * through readText, and the loaders that catch exceptions log them and return null instead of
 * throwing.
 */
package cn.j.muses.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads shader text and pictures from raw resources, assets and disk. Failures give null.
 */
public class TextureHelper {
    private static final String TAG = "TextureHelper";

    public static String readTextFileFromRawResource(Context context, int resourceId) {
        try {
            // This catches any exception, so a missing resource id also ends in null.
            return readText(context.getResources().openRawResource(resourceId));
        } catch (Exception e) {
            Log.e(TAG, "raw resource " + resourceId, e);
            return null;
        }
    }

    /** The name may start with a slash, as BaseModel's default "/glsl" does. */
    public static String readTextFileFromDisk(String dir, String name) {
        try {
            // A missing file surfaces as FileNotFoundException, which is an IOException, so it
            // also returns null.
            return readText(new FileInputStream(new File(dir, name)));
        } catch (IOException e) {
            Log.e(TAG, dir + name, e);
            return null;
        }
    }

    public static Bitmap readPngFromDisk(String dir, String fileName) {
        // There is no catch or log here; decodeFile itself returns null when the file is missing
        // or is not an image.
        return BitmapFactory.decodeFile(new File(dir, fileName).getPath());
    }

    public static Bitmap readPngFromAsset(Context context, String assetPath) {
        try (InputStream in = context.getAssets().open(assetPath)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            Log.e(TAG, assetPath, e);
            return null;
        }
    }

    /** Decoded as stored, without density scaling. */
    public static Bitmap readPngFromRaw(Context context, int resId) {
        try (InputStream in = context.getResources().openRawResource(resId)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            Log.e(TAG, "raw png " + resId, e);
            return null;
        }
    }

    static String readText(InputStream in) throws IOException {
        // readText closes the stream it is given, so callers hand over ownership and must not
        // reuse the stream.
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = input.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            // Decoding once at the end keeps a multi-byte UTF-8 character whole even when it
            // straddles two 4096-byte reads.
            return out.toString("UTF-8");
        }
    }
}
