package cn.j.lib.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.Locale;

public class MediaUtils {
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
