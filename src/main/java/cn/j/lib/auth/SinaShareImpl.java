/*
 * Shares files, images and web pages to Weibo through an IWBAPI instance. The methods return 1
 * when the Weibo app is missing and 0 once sharing has started; shareFile also returns 2 for a
 * null activity or API or a missing file. Files go to the native share sheet. Images and web pages
 * both pass through startWeiboShare, which resolves the image, builds one WeiboMultiMessage and
 * sends it. As the WbShareCallback, the class forwards the SDK's complete, cancel and error
 * results to mShareListener.
 */
package cn.j.lib.auth;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;

import cn.j.lib.auth.inner.IShare;
import cn.j.lib.net2.support.JcnIOListener;
import cn.j.lib.utils.ImageSize;
import cn.j.lib.utils.ImgUtil;
import cn.j.lib.utils.ShareUtil;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.common.UiError;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.share.WbShareCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.UUID;

public class SinaShareImpl extends BaseShareImpl implements WbShareCallback {

	private IWBAPI mWeiboShareAPI;

	public SinaShareImpl(IWBAPI weiboShareAPI) {
		this.mWeiboShareAPI = weiboShareAPI;
	}

	@Override
	public int shareFile(final Activity activity, String file) {
		if (activity == null || mWeiboShareAPI == null) {
			return 2;
		}

		if (!isSinaInstalled(activity)) {
			return 1;
		}

		File f = new File(file);
		if (!f.exists()) {
			return 2;
		}

		shareToNative(activity, file, OpenAuthShareManager.ShareChannel.SINA);
		return 0;
	}

	@Override
	public int shareImage(Activity activity, String imgPath, String title, Bitmap bitmap,
			IShare.ImageFormat imageFormat) throws Exception {
		// An image share passes no URL and no content, so startWeiboShare takes its image-and-text
		// branch.
		return startWeiboShare(activity, null, title, null, imgPath, bitmap);
	}

	@Override
	public int shareWebPage(Activity activity, String title, String content, String targetUrl, Bitmap image,
			String imagePath) {
		return startWeiboShare(activity, targetUrl, title, content, imagePath, image);
	}

	private int startWeiboShare(final Activity context, final String url, final String title, final String content,
			String imagePath, Bitmap bitmap) {
		if (!isSinaInstalled(context)) {
			return 1;
		}

		// If the image must be downloaded, the callbacks restart the whole share with an empty
		// path, passing the downloaded bitmap, or no bitmap on failure.
		String p = getBitmapPath(imagePath, new JcnIOListener<Bitmap>() {
			@Override
			public void onError(Throwable e) {
				startWeiboShare(context, url, title, content, "", null);
			}

			@Override
			public void onComplete(Bitmap data) {
				startWeiboShare(context, url, title, content, "", data);
			}
		});
		// the image is being downloaded; sharing continues in the callback
		if ("download".equals(p)) {
			return 0;
		}

		// 发送分享请求
		WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
		// With a URL the message is a web page card. Its thumbnail comes from the bitmap first,
		// else from the file at p scaled to 256 by 256; with neither, no media object is set.
		if (!TextUtils.isEmpty(url)) {
			if (bitmap != null) {
				weiboMessage.mediaObject = getWebpageObj(url, title, content, bitmap);
			} else {
				if (!TextUtils.isEmpty(p) && new File(p).exists()) {
					weiboMessage.mediaObject = getWebpageObj(url, title, content,
							ShareUtil.extractThumbNail(p, 256, 256, true));
				}
			}
		} else {
			// Without a URL the file at p takes priority over the bitmap, and a non-empty title
			// becomes the message text.
			if (!TextUtils.isEmpty(p) && new File(p).exists()) {
				try {
					ImageSize is = ImgUtil.getImageSize(p);
					weiboMessage.imageObject = getImageObj(
							ShareUtil.extractThumbNail(p, is.getHeight(), is.getWidth(), true));
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if (bitmap != null) {
				weiboMessage.imageObject = getImageObj(bitmap);
			}
			if (!TextUtils.isEmpty(title)) {
				TextObject textObject = new TextObject();
				textObject.text = title;
				weiboMessage.textObject = textObject;
			}
		}

		mWeiboShareAPI.shareMessage(weiboMessage, false);
		return 0;
	}

	/**
	 * 创建图片消息对象。
	 *
	 * @return 图片消息对象。
	 */
	private static ImageObject getImageObj(Bitmap bitmap) {
		ImageObject imageObject = new ImageObject();
		// 设置图片
		imageObject.setImageData(bitmap);
		return imageObject;
	}

	/**
	 * 创建多媒体（网页）消息对象。
	 *
	 * @return 多媒体（网页）消息对象。
	 */
	private static WebpageObject getWebpageObj(String targetUrl, String title, String content, Bitmap bitmap) {
		WebpageObject mediaObject = new WebpageObject();
		// A fresh random UUID identifies each web page object.
		mediaObject.identify = UUID.randomUUID().toString();
		mediaObject.title = title;
		mediaObject.description = content;
		// 设置缩略图
		ByteArrayOutputStream baos = null;
		try {
			baos = new ByteArrayOutputStream();
			// The thumbnail is forced to 256 by 256 at JPEG quality 85, whatever the source aspect
			// ratio; if this fails, thumbData stays unset and the object is still returned.
			Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 256, 256, true);
			thumb.compress(Bitmap.CompressFormat.JPEG, 85, baos);
			mediaObject.thumbData = baos.toByteArray();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (baos != null) {
				try {
					baos.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		mediaObject.actionUrl = targetUrl;
		// The default text mirrors the title, so a null title leaves it null too.
		mediaObject.defaultText = mediaObject.title;
		return mediaObject;
	}

	@Override
	public void onComplete() {
		if (mShareListener != null) {
			mShareListener.onComplete();
		}
	}

	@Override
	public void onCancel() {
		if (mShareListener != null) {
			mShareListener.onCancel();
		}
	}

	@Override
	public void onError(UiError error) {
		if (mShareListener != null) {
			mShareListener.onError();
		}
	}

}
