package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Stand-in for PictureSelector's uCrop fork: the request to crop a picture to an aspect ratio in
 * a crop screen of the caller's choice, and the result's output.
 */
public class UCrop {
    public static final int REQUEST_CROP = 69;
    public static final int RESULT_ERROR = 96;
    public static final String EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri";
    public static final String EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri";
    public static final String EXTRA_ERROR = "com.yalantis.ucrop.Error";
    static final String EXTRA_ASPECT_RATIO_X = "com.yalantis.ucrop.AspectRatioX";
    static final String EXTRA_ASPECT_RATIO_Y = "com.yalantis.ucrop.AspectRatioY";

    private final Bundle extras = new Bundle();

    private UCrop(Uri source, Uri destination) {
        extras.putParcelable(EXTRA_INPUT_URI, source);
        extras.putParcelable(EXTRA_OUTPUT_URI, destination);
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    /** 0 for either keeps the picture's own ratio. */
    public UCrop withAspectRatio(float x, float y) {
        extras.putFloat(EXTRA_ASPECT_RATIO_X, x);
        extras.putFloat(EXTRA_ASPECT_RATIO_Y, y);
        return this;
    }

    public UCrop withOptions(Options options) {
        extras.putAll(options.options);
        return this;
    }

    /** Starts that crop screen for REQUEST_CROP. */
    public void start(Activity activity, Class<? extends UCropActivity> screen) {
        activity.startActivityForResult(new Intent(activity, screen).putExtras(extras), REQUEST_CROP);
    }

    public static Uri getOutput(Intent intent) {
        return intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    /**
     * The crop screen's look. The crop view keeps the picture still, so the drag, scale, rotate
     * and bottom-control options change nothing.
     */
    public static class Options {
        static final String TOOLBAR_COLOR = "com.yalantis.ucrop.ToolbarColor";
        static final String STATUS_BAR_COLOR = "com.yalantis.ucrop.StatusBarColor";
        static final String WIDGET_COLOR = "com.yalantis.ucrop.UcropToolbarWidgetColor";
        static final String SHOW_CROP_FRAME = "com.yalantis.ucrop.ShowCropFrame";
        static final String SHOW_CROP_GRID = "com.yalantis.ucrop.ShowCropGrid";
        static final String USE_ALPHA = "com.yalantis.ucrop.UseAlpha";
        private final Bundle options = new Bundle();

        public void setToolbarColor(int color) {
            options.putInt(TOOLBAR_COLOR, color);
        }

        public void setStatusBarColor(int color) {
            options.putInt(STATUS_BAR_COLOR, color);
        }

        public void setToolbarWidgetColor(int color) {
            options.putInt(WIDGET_COLOR, color);
        }

        public void setShowCropFrame(boolean show) {
            options.putBoolean(SHOW_CROP_FRAME, show);
        }

        public void setShowCropGrid(boolean show) {
            options.putBoolean(SHOW_CROP_GRID, show);
        }

        /** Writes the crop as PNG, keeping transparency, rather than JPEG. */
        public void setUseAlpha(boolean useAlpha) {
            options.putBoolean(USE_ALPHA, useAlpha);
        }

        public void setDragFrameEnabled(boolean enabled) {
        }

        public void setScaleEnabled(boolean enabled) {
        }

        public void setRotateEnabled(boolean enabled) {
        }

        public void setHideBottomControls(boolean hide) {
        }
    }
}
