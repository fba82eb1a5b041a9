package cn.j.lib.net2;

import cn.j.lib.JcnApplication;
import cn.j.lib.model.ClientCommonEnv;
import cn.j.lib.model.ImgData;
import cn.j.lib.model.StartConfigRequestData;
import cn.j.lib.model.StyleList;
import cn.j.lib.model.StyleRequestData;
import cn.j.lib.net2.support.CustomGsonConverterFactory;
import cn.j.lib.net2.support.HttpClient;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Single entry point for these requests. Every call returns the Retrofit Observable unsubscribed,
 * except the void getStartConfig.
 */
public class HttpApi {
    public static HttpApi instance;
    private HttpApiService service;

    private HttpApi(OkHttpClient client) {
        // Every service method takes an @Url. A full URL there replaces this base; only relative
        // paths resolve against it.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.weixin.qq.com/")
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(CustomGsonConverterFactory.create())
                .client(client)
                .build();
        service = retrofit.create(HttpApiService.class);
    }

    /**
     * Built lazily on first call and reused after that.
     */
    public static HttpApi getInstance() {
        if (instance == null) {
            instance = new HttpApi(new HttpClient().provideOkHttpClient());
        }
        return instance;
    }

    public Observable<JsonObject> weChatAuth(String url) {
        return service.weChatAuth(url);
    }

    /**
     * 下载文件
     *
     * @param url
     * @return
     */
    public Observable<ResponseBody> downloadFileFromNet(String url) {
        return service.downloadFileFromNet(url);
    }

    /**
     * 上传图片
     *
     * @param url
     * @param filePath
     * @return
     */
    public Observable<ImgData> uploadImg(String url, String filePath) {
        //创建文件对象
        File file = new File(filePath);
        //构建body
        RequestBody imageBody = RequestBody.create(MediaType.parse("image/*"), file);
        //设置图片参数名和文件名
        MultipartBody.Part part = MultipartBody.Part.createFormData("imageData", file.getName(), imageBody);

        // The clientEnv part carries the raw COMMON_HEADER JSON text. The file is only read when
        // the request body is written, so a bad path shows up as onError on the returned
        // Observable.
        RequestBody clientEnv = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), UrlConfig.COMMON_HEADER);
        return service.uploadImg(url, clientEnv, part);
    }

    /**
     * 获取风格列表
     *
     * @param url
     * @return
     */
    public Observable<StyleList> getStylizeList(String url) {
        StyleRequestData styleRequestData = new StyleRequestData();
        // Parsed again on every call, so changes to COMMON_HEADER apply to the next request.
        styleRequestData.setClientEnv(new Gson().fromJson(UrlConfig.COMMON_HEADER, ClientCommonEnv.class));
        return service.getStylizeList(url, styleRequestData);
    }

    /**
     * 风格转换
     *
     * @param url
     * @return
     */
    public Observable<ImgData> stylizeConvert(String url, String imageId, String styleId) {
        StyleRequestData styleRequestData = new StyleRequestData();
        styleRequestData.setImageId(imageId);
        styleRequestData.setStyleId(styleId);
        styleRequestData.setClientEnv(new Gson().fromJson(UrlConfig.COMMON_HEADER, ClientCommonEnv.class));
        return service.stylizeConvert(url, styleRequestData);
    }

    /**
     * 启动配置
     *
     * @param url
     * @return
     */
    public Observable<JsonObject> getStartConfig(String url, String configData) {
        // configData must be a non-empty JSON object. It is parsed on subscription, so null, empty
        // or malformed input reaches the subscriber's onError.
        return Observable.defer(() -> {
            StartConfigRequestData requestData = new Gson().fromJson(configData, StartConfigRequestData.class);
            // Any clientEnv inside configData is replaced here.
            requestData.setClientEnv(new Gson().fromJson(UrlConfig.COMMON_HEADER, ClientCommonEnv.class));
            return service.getStartConfig(url, requestData);
        });
    }

    /**
     * 获取启动配置
     */
    public void getStartConfig(String json) {
        // Fire and forget. Network work runs on the io scheduler and the result is stored on the
        // main thread.
        HttpApi.getInstance().getStartConfig(UrlConfig.BASE_URL + UrlConfig.HTTP_START_CONFIG_URI, json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JsonObject>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure nothing is stored, so startConfigData keeps its earlier
                        // value.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(JsonObject jsonObject) {
                        JcnApplication.startConfigData = jsonObject.toString();
                    }
                });

    }
}
