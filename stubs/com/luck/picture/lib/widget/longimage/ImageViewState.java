package com.luck.picture.lib.widget.longimage;

import android.graphics.PointF;

/**
 * Stand-in for the PictureSelector fork's long-picture view state: scale (0 for the view's
 * minimum scale) and the picture point to show at the view's centre. The orientation is not used.
 */
public class ImageViewState {
    final float scale;
    final PointF center;

    public ImageViewState(float scale, PointF center, int orientation) {
        this.scale = scale;
        this.center = center;
    }
}
