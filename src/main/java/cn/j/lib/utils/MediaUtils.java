package cn.j.lib.utils;

import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Locale;

public class MediaUtils {
    public static void deleteMediaFile(String path) {
        if (!TextUtils.isEmpty(path)) {
            new File(path).delete();
        }
    }

    public static boolean mediaFileExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean renameTo(String from, String to) {
        return new File(from).renameTo(new File(to));
    }

    /** In milliseconds; 0 when it can't be read. */
    public static int getVideoDuration(String path) {
        return readVideoNumber(path, MediaMetadataRetriever.METADATA_KEY_DURATION);
    }

    /** 0 x 0 when it can't be read. */
    public static ImageSize getVideoSize(String path) {
        return new ImageSize(readVideoNumber(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH),
                readVideoNumber(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
    }

    private static int readVideoNumber(String path, int key) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return Integer.parseInt(retriever.extractMetadata(key));
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing left to free
            }
        }
    }

    /**
     * A content uri for the file, through the app's FileProvider (the authority given to QQ too).
     * WeChat is allowed to read it, as it reads shared images through the uri.
     */
    public static Uri getFileContentUri(Context context, String path) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", new File(path));
        context.grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return uri;
    }

    /**
     * The mime type from the file's extension; the wildcard type when it is unknown.
     */
    public static String getMimeType(String path) {
        String extension = path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return type == null ? "*/*" : type;
    }

    public static boolean isVideoFile(String path) {
        return getMimeType(path).startsWith("video/");
    }
}
