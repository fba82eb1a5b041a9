package cn.j.lib.auth.inner;

import android.app.Activity;
import android.graphics.Bitmap;

/**
 * One share channel. The share methods return 0 when handed to the channel, 1 when its app is not
 * installed, and 2 on any other failure.
 */
public interface IShare {
    enum ImageFormat {
        all, gif
    }

    void setShareListener(IShareListener listener);

    int shareFile(Activity activity, String path);

    int shareImage(Activity activity, String path, String title, Bitmap bitmap, ImageFormat imageFormat) throws Exception;

    int shareWebPage(Activity activity, String title, String summary, String targetUrl, Bitmap bitmap, String imageUrl);

    void shareText(Activity activity, String msg) throws Exception;
}
