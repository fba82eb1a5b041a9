package cn.j.lib.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.ImageView;

import cn.j.lib.model.Notice;

public class ImgUtil {

    /**
     * Draws the notice as a banner (sender in bold, the text below, a green dot when the accept icon
     * shows) into a bitmap of the view's width and shows it.
     */
    public static void drawBannerImage(Notice notice, ImageView imageView) {
        int width = imageView.getWidth() > 0 ? imageView.getWidth() : 720;
        int height = width / 4;
        Bitmap banner = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(banner);
        canvas.drawColor(Color.rgb(0x1B, 0x2A, 0x4A));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(height / 4f);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        canvas.drawText(String.valueOf(notice.getSenderName()), height / 5f, height * 0.4f, paint);
        paint.setTypeface(Typeface.DEFAULT);
        paint.setTextSize(height / 5f);
        canvas.drawText(String.valueOf(notice.getContent()), height / 5f, height * 0.75f, paint);
        if (notice.getAcceptIconShow() == 1) {
            paint.setColor(Color.rgb(0x2E, 0xCC, 0x71));
            canvas.drawCircle(width - height / 2f, height / 2f, height / 5f, paint);
        }
        imageView.setImageBitmap(banner);
    }

    /** Long side of a picture decoded at the default size. */
    private static final int DEFAULT_MAX_SIDE = 1280;

    /**
     * Decodes the picture at the largest power-of-two reduction whose long side is still at least
     * the default size; the EXIF rotation is not applied. Null when it can't be decoded.
     */
    public static Bitmap getScaledBmpByDefault(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longSide = Math.max(options.outWidth, options.outHeight);
        options.inSampleSize = 1;
        while (longSide / (options.inSampleSize * 2) >= DEFAULT_MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * The size of the image file, read from its header without decoding it.
     */
    public static ImageSize getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return new ImageSize(options.outWidth, options.outHeight);
    }
}
