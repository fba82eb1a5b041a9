package com.luck.picture.lib.widget.longimage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Stand-in for the PictureSelector fork's long-picture view: the picture at the minimum scale
 * (covering the view with SCALE_TYPE_CENTER_CROP, inside it otherwise) or the state's scale, the
 * state's point at the centre as far as the picture still covers the view, and dragged with a
 * finger when pan is on. It has no zoom: the zoom settings are taken and not used.
 */
public class SubsamplingScaleImageView extends AppCompatImageView {
    public static final int SCALE_TYPE_CENTER_INSIDE = 1;
    public static final int SCALE_TYPE_CENTER_CROP = 2;
    private final Matrix matrix = new Matrix();
    private int minimumScaleType = SCALE_TYPE_CENTER_INSIDE;
    private boolean panEnabled = true;
    private ImageViewState state;
    private float scale;
    private float lastX;
    private float lastY;

    public SubsamplingScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setQuickScaleEnabled(boolean enabled) {
    }

    public void setZoomEnabled(boolean enabled) {
    }

    public void setDoubleTapZoomDuration(int millis) {
    }

    public void setDoubleTapZoomDpi(int dpi) {
    }

    public void setPanEnabled(boolean panEnabled) {
        this.panEnabled = panEnabled;
    }

    public void setMinimumScaleType(int scaleType) {
        minimumScaleType = scaleType;
    }

    public void setImage(ImageSource source, ImageViewState state) {
        this.state = state;
        setImageBitmap(source.bitmap);
        place();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        place();
    }

    private void place() {
        if (getDrawable() == null || getWidth() == 0) {
            return;
        }
        float width = getDrawable().getIntrinsicWidth();
        float height = getDrawable().getIntrinsicHeight();
        float sx = getWidth() / width;
        float sy = getHeight() / height;
        scale = state != null && state.scale > 0 ? state.scale
                : minimumScaleType == SCALE_TYPE_CENTER_CROP ? Math.max(sx, sy) : Math.min(sx, sy);
        float cx = state != null ? state.center.x : width / 2;
        float cy = state != null ? state.center.y : height / 2;
        matrix.setScale(scale, scale);
        moveBy(getWidth() / 2f - cx * scale, getHeight() / 2f - cy * scale);
    }

    /** Moves the picture, keeping it over the view where it is larger than the view, centred where smaller. */
    private void moveBy(float dx, float dy) {
        float[] values = new float[9];
        matrix.getValues(values);
        float x = clamp(values[Matrix.MTRANS_X] + dx, getWidth(), getDrawable().getIntrinsicWidth() * scale);
        float y = clamp(values[Matrix.MTRANS_Y] + dy, getHeight(), getDrawable().getIntrinsicHeight() * scale);
        matrix.setScale(scale, scale);
        matrix.postTranslate(x, y);
        setImageMatrix(matrix);
    }

    private static float clamp(float offset, int view, float picture) {
        return picture <= view ? (view - picture) / 2 : Math.max(view - picture, Math.min(0, offset));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!panEnabled || getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            moveBy(event.getX() - lastX, event.getY() - lastY);
        }
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }
}
