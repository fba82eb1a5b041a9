/*
 * Shares files, images and web pages to QZone through a Tencent instance. Each entry returns 2 for
 * a null activity, a null Tencent or a missing local file, 1 when QQ is not installed, and 0 once
 * the share has started. Videos and images go to publishToQzone and web pages to doShareToQzone.
 * Both post the SDK call to the UI thread and route its result through qqShareListener to the
 * listener given to setShareListener. Non-video files go to shareToNative instead.
 */
package cn.j.lib.auth;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import cn.j.lib.auth.inner.IShare;
import cn.j.lib.auth.inner.IShareListener;
import cn.j.lib.net2.support.JcnIOListener;
import cn.j.lib.utils.MediaUtils;
import cn.j.lib.utils.ShareUtil;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.util.ArrayList;

public class QZoneShareImpl extends BaseShareImpl {

	/**
	 * Read by qqShareListener on every SDK callback; until setShareListener is called it is null
	 * and results are dropped.
	 */
	private IShareListener mShareListener;
	private Tencent mTencent;

	@Override
	public void setShareListener(IShareListener listener) {
		mShareListener = listener;
	}

	public QZoneShareImpl(Tencent tencent) {
		mTencent = tencent;
	}

	@Override
	public int shareFile(final Activity activity, final String file) {
		if (activity == null || mTencent == null) {
			return 2;
		}

		if (!isQQInstalled(activity)) {
			return 1;
		}

		File f = new File(file);
		if (!f.exists()) {
			return 2;
		}

		// Only video files use the QZone publish request; any other file, such as an image, goes
		// to the native share sheet for the QZONE channel.
		if (MediaUtils.isVideoFile(file)) {
			Bundle params = new Bundle();
			params.putInt("req_type", 4);
			params.putString("videoPath", file);
			publishToQzone(params, activity);
		} else {
			shareToNative(activity, file, OpenAuthShareManager.ShareChannel.QZONE);
		}

		return 0;
	}

	/**
	 * Shared by both SDK entry points, it forwards cancel, complete and error to mShareListener
	 * without passing on the response or error details; warnings are ignored.
	 */
	private IUiListener qqShareListener = new IUiListener() {

		@Override
		public void onCancel() {
			if (mShareListener != null) {
				mShareListener.onCancel();
			}
		}

		@Override
		public void onComplete(Object response) {
			if (mShareListener != null) {
				mShareListener.onComplete();
			}
		}

		@Override
		public void onError(UiError error) {
			if (mShareListener != null) {
				mShareListener.onError();
			}

		}

		@Override
		public void onWarning(int code) {
		}
	};

	@Override
	public int shareImage(final Activity activity, final String path, final String title, Bitmap bitmap,
			final IShare.ImageFormat imageFormat) {
		if (activity == null || mTencent == null) {
			return 2;
		}

		if (!isQQInstalled(activity)) {
			return 1;
		}

		// When the image has to be fetched, the callbacks re-enter shareImage with a null bitmap
		// and either the path the downloaded bitmap was saved to or an empty path on failure.
		String p = getBitmapPath(path, new JcnIOListener<Bitmap>() {

			@Override
			public void onError(Throwable e) {
				shareImage(activity, "", title, null, imageFormat);
			}

			@Override
			public void onComplete(Bitmap data) {
				String result = ShareUtil.saveShareBitmap(activity, data, path);
				shareImage(activity, result, title, null, imageFormat);
			}
		});

		// the image is being downloaded; sharing continues in the callback
		if ("download".equals(p)) {
			return 0;
		}

		// An empty path (the download or its saving failed) publishes without an image.
		File f = new File(p);
		// A non-empty path must name an existing file; an empty one skips this check and sends an
		// empty image list.
		if (!TextUtils.isEmpty(p) && !f.exists()) {
			return 2;
		}
		Bundle params = new Bundle();
		params.putInt("req_type", 3);
		params.putString("summary", "");
		ArrayList<String> imageUrls = new ArrayList<String>();
		if (!TextUtils.isEmpty(p)) {
			imageUrls.add(p);
		}
		params.putStringArrayList("imageUrl", imageUrls);
		publishToQzone(params, activity);
		return 0;
	}

	@Override
	public int shareWebPage(final Activity activity, String title, String content, String targetUrl, Bitmap image,
			String imagePath) {
		if (activity == null || mTencent == null) {
			return 2;
		}

		if (!isQQInstalled(activity)) {
			return 1;
		}

		Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", TextUtils.isEmpty(title) ? "2号星球" : title);
		content = TextUtils.isEmpty(content) ? "" : content;
		// Summary is capped at 256 characters: a 300-character content keeps its first 256, while
		// a 100-character one is sent whole.
		params.putString("summary", TextUtils.isEmpty(content) ? ""
				: (content.length() < 256 ? content : content.substring(0, 256)));
		params.putString("targetUrl", TextUtils.isEmpty(targetUrl) ? "" : targetUrl);
		ArrayList<String> imageUrls = new ArrayList<String>();
		if (!TextUtils.isEmpty(imagePath)) {
			imageUrls.add(imagePath);
		} else {
			// Without an image path a fixed default icon URL is used, so a web page share always
			// carries one image.
			imageUrls.add("http://image.example/static/imgs/wxgame/yoyo2d/defaultIcon.png");
		}
		params.putStringArrayList("imageUrl", imageUrls);
		doShareToQzone(params, activity);
		return 0;
	}

	private void doShareToQzone(final Bundle params, final Activity activity) {
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (mTencent != null) {
					mTencent.shareToQzone(activity, params, qqShareListener);
				}

			}
		});
	}

	private void publishToQzone(final Bundle params, final Activity activity) {
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (mTencent != null) {
					mTencent.publishToQzone(activity, params, qqShareListener);
				}

			}
		});
	}

}
