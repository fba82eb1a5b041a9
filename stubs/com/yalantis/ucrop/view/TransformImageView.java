package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * Stand-in for the uCrop fork's picture view: it loads the picture off the main thread, scaled
 * down by a power of two to at most 2048 on its long side. The input is a file:, content: or
 * http(s): URI (any other scheme is refused, as uCrop does); a downloaded picture is saved at the
 * output first. The output is where a crop of this picture is written.
 */
public class TransformImageView extends AppCompatImageView {
    private static final int MAX_SIDE = 2048;
    protected Bitmap bitmap;
    protected Uri outputUri;

    public interface LoadImageListener {
        void onLoadComplete();

        void onLoadFailure(@NonNull Exception e);
    }

    public TransformImageView(Context context) {
        super(context);
    }

    public void setImageUri(Uri input, Uri output, LoadImageListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                Bitmap loaded = load(input, output);
                main.post(() -> {
                    bitmap = loaded;
                    outputUri = output;
                    setImageBitmap(loaded);
                    listener.onLoadComplete();
                });
            } catch (Exception e) {
                main.post(() -> listener.onLoadFailure(e));
            }
        }).start();
    }

    private Bitmap load(Uri input, Uri output) throws IOException {
        Uri source = input;
        if ("http".equals(input.getScheme()) || "https".equals(input.getScheme())) {
            try (Source download = Okio.source(new URL(input.toString()).openStream());
                 BufferedSink file = Okio.buffer(Okio.sink(new File(output.getPath())))) {
                file.writeAll(download);
            }
            source = output;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = open(source)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        try (InputStream in = open(source)) {
            Bitmap loaded = BitmapFactory.decodeStream(in, null, options);
            if (loaded == null) {
                throw new IOException("can't decode " + input);
            }
            return loaded;
        }
    }

    private InputStream open(Uri uri) throws IOException {
        if (!"content".equals(uri.getScheme()) && !"file".equals(uri.getScheme())) {
            throw new IllegalArgumentException("Invalid Uri scheme " + uri.getScheme());
        }
        return "content".equals(uri.getScheme()) ? getContext().getContentResolver().openInputStream(uri)
                : new FileInputStream(uri.getPath());
    }
}
