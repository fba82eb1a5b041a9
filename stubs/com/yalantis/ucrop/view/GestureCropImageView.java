package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in for the uCrop fork's crop view. The crop area is the largest centred part of the
 * picture with the target ratio (the picture's own ratio when none is set); the view shows it in
 * a frame as large as fits, the rest of the picture dimmed around it, with a 3 x 3 grid. The
 * picture does not move: there are no gestures.
 */
public class GestureCropImageView extends TransformImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF frame = new RectF();
    private float ratio;
    private boolean showCropFrame = true;
    private boolean showCropGrid = true;

    public GestureCropImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    public void setTargetAspectRatio(float x, float y) {
        ratio = x > 0 && y > 0 ? x / y : 0;
    }

    public void setShowCropFrame(boolean show) {
        showCropFrame = show;
    }

    public void setShowCropGrid(boolean show) {
        showCropGrid = show;
    }

    /** Writes the crop area to the output: PNG with alpha, or JPEG at quality 90. */
    public Uri crop(boolean keepAlpha) throws IOException {
        if (bitmap == null) {
            throw new IOException("no picture loaded");
        }
        Rect area = area();
        Bitmap cut = Bitmap.createBitmap(bitmap, area.left, area.top, area.width(), area.height());
        try (FileOutputStream out = new FileOutputStream(outputUri.getPath())) {
            cut.compress(keepAlpha ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        }
        return outputUri;
    }

    private Rect area() {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float target = ratio > 0 ? ratio : (float) width / height;
        int w = width > height * target ? Math.round(height * target) : width;
        int h = width > height * target ? height : Math.round(width / target);
        return new Rect((width - w) / 2, (height - h) / 2, (width - w) / 2 + w, (height - h) / 2 + h);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    /** Places the frame in the view and the crop area in the frame. */
    private void fit() {
        if (bitmap == null || getWidth() == 0) {
            return;
        }
        Rect area = area();
        float margin = 16 * getResources().getDisplayMetrics().density;
        float scale = Math.min((getWidth() - 2 * margin) / area.width(), (getHeight() - 2 * margin) / area.height());
        float left = (getWidth() - area.width() * scale) / 2;
        float top = (getHeight() - area.height() * scale) / 2;
        frame.set(left, top, left + area.width() * scale, top + area.height() * scale);
        Matrix matrix = new Matrix();
        matrix.setTranslate(-area.left, -area.top);
        matrix.postScale(scale, scale);
        matrix.postTranslate(left, top);
        setImageMatrix(matrix);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || frame.isEmpty()) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x8C000000);
        canvas.drawRect(0, 0, getWidth(), frame.top, paint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        if (showCropGrid) {
            paint.setStrokeWidth(1);
            for (int i = 1; i < 3; i++) {
                float x = frame.left + frame.width() * i / 3;
                float y = frame.top + frame.height() * i / 3;
                canvas.drawLine(x, frame.top, x, frame.bottom, paint);
                canvas.drawLine(frame.left, y, frame.right, y, paint);
            }
        }
        if (showCropFrame) {
            paint.setStrokeWidth(4);
            canvas.drawRect(frame, paint);
        }
    }
}
