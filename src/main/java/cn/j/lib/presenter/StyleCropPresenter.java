/*
 * Drives a style-transfer flow for one image: it fetches the list of styles, uploads the local
 * image once to get a server image id, and sends that id with a chosen style id for conversion.
 * Each request runs on an RxJava io thread and reports back on the Android main thread. Each
 * request is also added to the shared subscriptions, so release can cancel it. The fields
 * originalPath, imageId and styleData carry state between calls, so getStylizeList and uploadImg
 * must have filled them before checkStylizeConvert picks a style by position.
 */
package cn.j.lib.presenter;

import android.content.Context;
import android.text.TextUtils;

import cn.j.lib.model.ImgData;
import cn.j.lib.model.StyleData;
import cn.j.lib.model.StyleList;
import cn.j.lib.net2.HttpApi;
import cn.j.lib.net2.UrlConfig;
import cn.j.lib.presenter.iview.IStyleCrop;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StyleCropPresenter extends BasePresenter<IStyleCrop> {

	/**
	 * Last path passed to uploadImg; it is reused to upload again while no image id has been
	 * received.
	 */
	private String originalPath;
	/**
	 * Server id of the uploaded image, set on a successful upload and reused by later conversions.
	 */
	private String imageId;
	/**
	 * Styles from the last list response; checkStylizeConvert indexes into it by position.
	 */
	private List<StyleData> styleData;

	public StyleCropPresenter(Context context, IStyleCrop iview) {
		super(context, iview);
	}

	@Override
	public void release() {
		unSubcription();
	}

	public void uploadImg(final String path, final String styleId) {
		originalPath = path;
		String url = UrlConfig.BASE_URL + UrlConfig.UPLOAD_STYLIZE;
		try {
			subscriptions.add(HttpApi.getInstance().uploadImg(url, path.replace("file://", ""))
					.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Subscriber<ImgData>() {

						@Override
						public void onCompleted() {

						}

						@Override
						public void onError(Throwable e) {
							e.printStackTrace();
							// A style was asked for: the view waits for its conversion.
							if (!TextUtils.isEmpty(styleId)) {
								iview.stylizeConvertFail(e.getMessage());
							}
						}

						@Override
						public void onNext(ImgData imgData) {
							// Stored even when no style is given, so a later checkStylizeConvert
							// converts without uploading again.
							imageId = imgData.getImageId();
							if (!TextUtils.isEmpty(styleId)) {
								stylizeConvert(imageId, styleId);
							}
						}
					}));
		} catch (Exception excepiton) {
			excepiton.printStackTrace();
		}

	}

	/**
	 * 获取列表
	 */
	public void getStylizeList() {
		String url = UrlConfig.BASE_URL + UrlConfig.STYLIZE_LIST;
		subscriptions.add(HttpApi.getInstance().getStylizeList(url).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<StyleList>() {

					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						e.printStackTrace();
					}

					@Override
					public void onNext(StyleList styleList) {
						styleData = styleList.getList();
						iview.getStylizeListSuccess(styleList.getList());
					}
				}));

	}

	/**
	 * Converts with the style at position in styleData. With no image id yet it uploads first, and
	 * because a non-empty style id is passed, the upload chains into the conversion.
	 */
	public void checkStylizeConvert(int position) {
		if (TextUtils.isEmpty(imageId)) {
			uploadImg(originalPath, styleData.get(position).getStyleId());
		} else {
			stylizeConvert(imageId, styleData.get(position).getStyleId());
		}
	}

	private void stylizeConvert(String imageId, String styleId) {
		String url = UrlConfig.BASE_URL + UrlConfig.STYLIZE_CONVERT;
		subscriptions.add(HttpApi.getInstance().stylizeConvert(url, imageId, styleId).subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ImgData>() {

					@Override
					public void onCompleted() {

					}

					@Override
					public void onError(Throwable e) {
						e.printStackTrace();
						iview.stylizeConvertFail(e.getMessage());
					}

					@Override
					public void onNext(ImgData imgData) {
						// Hands the view the URL of the converted image.
						iview.stylizeConvertSuccess(imgData.getUrl());
					}
				}));
	}
}
