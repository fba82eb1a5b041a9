/*
 * Sends files, images, GIFs, web pages and text to WeChat through an IWXAPI. Each method builds a
 * WXMediaMessage, tags it with a transaction id and the scene chosen by the subclass, then calls
 * sendReq. Image and web-page shares may first fetch a picture with getBitmapPath and re-enter
 * themselves from its listener once the bitmap is ready. The outcome arrives later through the
 * static onShareResp, which reports to the listener set last. The int-returning methods give 0
 * once the share is handed off, 1 when WeChat is not installed, and 2 for missing input or a
 * refused request.
 */
package cn.j.lib.auth;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;

import cn.j.lib.auth.inner.IShare;
import cn.j.lib.auth.inner.IShareListener;
import cn.j.lib.net2.support.JcnIOListener;
import cn.j.lib.utils.MediaUtils;
import cn.j.lib.utils.ShareUtil;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXEmojiObject;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.File;

class WeChatShareImpl extends BaseShareImpl {
    // 分享到朋友圈或者分享到好友
    private int mTargetScene = SendMessageToWX.Req.WXSceneSession;
    private IWXAPI iwxapi;

    WeChatShareImpl(IWXAPI iwxapi) {
        this.iwxapi = iwxapi;
    }

    void setTargetScene(int mTargetScene) {
        this.mTargetScene = mTargetScene;
    }


    /**
     * WeChat's answer names no scene, so it goes to the listener of the latest WeChat share.
     */
    private static IShareListener sShareListener;

    @Override
    public void setShareListener(final IShareListener listener) {
        // The listener is static, so setting it on the friend share replaces the one set on the
        // Moments share, and the reverse.
        sShareListener = listener;
    }

    /**
     * Maps WeChat's response code: ERR_OK calls onComplete, ERR_USER_CANCEL calls onCancel, and
     * anything else calls onError. With no listener set, the response is dropped.
     */
    static void onShareResp(int errCode) {
        if (sShareListener == null) {
            return;
        }
        if (errCode == BaseResp.ErrCode.ERR_OK) {
            sShareListener.onComplete();
        } else if (errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            sShareListener.onCancel();
        } else {
            sShareListener.onError();
        }
    }

    @Override
    public int shareFile(Activity act, String path) {
        if (iwxapi == null || act == null) {
            return 2;
        }
        if (!iwxapi.isWXAppInstalled()) {
            return 1;
        }
        File file = new File(path);
        if (!file.exists()) {
            return 2;
        }
        // Files go through shareToNative instead of sendReq. The channel follows the scene:
        // WXFRIEND for a chat and WXCIRCLE otherwise.
        shareToNative(act, path, mTargetScene == SendMessageToWX.Req.WXSceneSession ? OpenAuthShareManager.ShareChannel.WXFRIEND : OpenAuthShareManager.ShareChannel.WXCIRCLE);
        return 0;
    }

    @Override
    public int shareImage(final Activity act, String path, final String title, Bitmap bitmap, final IShare.ImageFormat imageFormat) throws Exception {
        if (iwxapi == null || act == null) {
            return 2;
        }
        if (!iwxapi.isWXAppInstalled()) {
            return 1;
        }
        // GIFs are sent as a WeChat emoji object rather than an image, and they skip the
        // getBitmapPath step below.
        if (imageFormat.equals(IShare.ImageFormat.gif)) {
            return shareGifImage(act, path, imageFormat);
        }
        // When getBitmapPath returns "download", this call returns 0 at once. The listener then
        // re-enters shareImage with an empty path and the loaded bitmap, or null on error.
        final String localPath = getBitmapPath(path, new JcnIOListener<Bitmap>() {
            @Override
            public void onComplete(Bitmap result) {
                try {
                    shareImage(act, "", title, result, imageFormat);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable e) {
                try {
                    shareImage(act, "", title, null, imageFormat);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        });

        if ("download".equals(localPath)) {
            return 0;
        }
        // A bitmap that is passed in, as on the listener's re-entry, takes precedence over the
        // local file.
        if (bitmap != null) {
            return startShare(act, bitmap, "");
        }
        File file = new File(localPath);
        if (!file.exists()) {
            return 2;
        }

        return startShare(act, null, localPath);
    }


    private int shareGifImage(Activity act, String path, IShare.ImageFormat imageFormat) {
        WXEmojiObject imageObject = new WXEmojiObject();
        // From Android N onward, WeChat gets a content URI for the file from MediaUtils instead of
        // its raw path.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageObject.emojiPath = MediaUtils.getFileContentUri(act, path).toString();
        } else {
            imageObject.emojiPath = path;
        }

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;

        // The thumbnail is scaled to 256 by 256 and packed by bmpTo65536ByteArray. It is recycled
        // only after sendReq has taken the message.
        Bitmap thumb = ShareUtil.extractThumbNail(path, 256, 256, true);
        msg.thumbData = ShareUtil.bmpTo65536ByteArray(thumb, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("send_motion");
        req.message = msg;
        req.scene = mTargetScene;
        boolean result = iwxapi.sendReq(req);
        if (thumb != null && !thumb.isRecycled()) {
            thumb.recycle();
        }
        return result ? 0 : 2;
    }

    private int startShare(Activity act, Bitmap bitmap, String localPath) {
        WXImageObject imgObj = null;
        // An empty localPath with a bitmap builds the image from memory. Otherwise the image comes
        // from the file, and that file's 256 by 256 thumbnail replaces bitmap for the preview.
        if (localPath.isEmpty() && bitmap != null) { // bitmap是网络图片下载到本地的bitmap
            imgObj = new WXImageObject(bitmap);
        } else {
            imgObj = new WXImageObject();
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                imgObj.imagePath = MediaUtils.getFileContentUri(act, localPath).toString();
            } else {
                imgObj.imagePath = localPath;
            }
            bitmap = ShareUtil.extractThumbNail(localPath, 256, 256, false);
        }

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), true);
        msg.thumbData = ShareUtil.bmpTo65536ByteArray(thumbBmp, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = mTargetScene;
        boolean result = iwxapi.sendReq(req);
        if (thumbBmp != null && !thumbBmp.isRecycled()) {
            thumbBmp.recycle();
        }
        return result ? 0 : 2;
    }

    @Override
    public int shareWebPage(final Activity act, final String title, final String desc, final String url, Bitmap bitmap, String cover) {
        if (iwxapi == null || act == null) {
            return 2;
        }
        if (!iwxapi.isWXAppInstalled()) {
            return 1;
        }

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = TextUtils.isEmpty(url) ? "" : url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        // A missing title falls back to a fixed default. A title of 128 or more characters is cut
        // to its first 128, so a 200-character title keeps 128.
        String shareTitle = TextUtils.isEmpty(title) ? "2\u53f7\u661f\u7403" : title;
        msg.title = !TextUtils.isEmpty(shareTitle) && shareTitle.length() >= 0x80
                ? shareTitle.substring(0, 0x80) : shareTitle;
        String shareDesc = TextUtils.isEmpty(desc) ? "" : desc;
        // The description follows the same rule with a limit of 256, and a missing description
        // becomes an empty string.
        msg.description = !TextUtils.isEmpty(shareDesc) && shareDesc.length() >= 0x100
                ? shareDesc.substring(0, 0x100) : shareDesc;

        // A cover goes through getBitmapPath. If the result is "download", this call returns 0,
        // and the listener calls shareWebPage again with the loaded bitmap, or null, and an empty
        // cover.
        if (!TextUtils.isEmpty(cover)) {
            cover = getBitmapPath(cover, new JcnIOListener<Bitmap>() {
                @Override
                public void onComplete(Bitmap result) {
                    shareWebPage(act, title, desc, url, result, "");
                }

                @Override
                public void onError(Throwable e) {
                    shareWebPage(act, title, desc, url, null, "");
                }
            });
        }

        if ("download".equals(cover)) {
            return 0;
        }

        // Without a bitmap, the cover file's 256 by 256 thumbnail is used if the file exists, and
        // otherwise the bundled weixin_share_icon.
        if (bitmap == null) {
            File file = new File(TextUtils.isEmpty(cover) ? "" : cover);
            Bitmap coverbit;
            if (!file.exists()) {
                coverbit = ShareUtil.extractThumbNail(act, cn.j.lib.R.mipmap.weixin_share_icon, 256, 256, true);
            } else {
                coverbit = ShareUtil.extractThumbNail(cover, 256, 256, true);
            }
            msg.thumbData = ShareUtil.bmpTo32767ByteArray(coverbit, true);
        } else {
            msg.thumbData = ShareUtil.bmpTo32767ByteArray(bitmap, true);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = mTargetScene;
        boolean result = iwxapi.sendReq(req);
        return result ? 0 : 2;
    }

    @Override
    public void shareText(Activity act, String text) {
        // Null or empty text and a missing IWXAPI return silently. Unlike the other share methods,
        // there is no installed check and no result code.
        if (text == null || text.length() == 0 || iwxapi == null) {
            return;
        }
        WXTextObject textObj = new WXTextObject();
        textObj.text = text;
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = text;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("text");
        req.message = msg;
        req.scene = mTargetScene;
        iwxapi.sendReq(req);
    }

    /**
     * The id is the type followed by the current time in milliseconds, so two shares of one type
     * differ unless they fall in the same millisecond. A null type yields the time alone.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
