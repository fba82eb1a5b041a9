package com.luck.picture.lib.widget.longimage;

import android.graphics.Bitmap;

/** Stand-in for the PictureSelector fork's long-picture source: a bitmap already in memory. */
public final class ImageSource {
    final Bitmap bitmap;

    private ImageSource(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static ImageSource cachedBitmap(Bitmap bitmap) {
        return new ImageSource(bitmap);
    }
}
