package cn.j.lib.net2;

import cn.j.lib.model.ImgData;
import cn.j.lib.model.StartConfigRequestData;
import cn.j.lib.model.StyleList;
import cn.j.lib.model.StyleRequestData;

import com.google.gson.JsonObject;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

import rx.Observable;

public interface HttpApiService {
    @GET
    Observable<JsonObject> weChatAuth(@Url String url);

    @GET
    Observable<ResponseBody> downloadFileFromNet(@Url String url);

    /**
     * 上传图片
     *
     * @param url
     * @param clientEnv
     * @param file
     * @return
     */
    @Multipart
    @POST
    Observable<ImgData> uploadImg(@Url String url, @Part("clientEnv") RequestBody clientEnv, @Part MultipartBody.Part file);

    /**
     * 获取模式列表
     *
     * @param url
     * @param styleRequestData
     * @return
     */
    @POST
    Observable<StyleList> getStylizeList(@Url String url, @Body StyleRequestData styleRequestData);

    /**
     * 风格转换
     *
     * @param url
     * @param styleRequestData
     * @return
     */
    @POST
    Observable<ImgData> stylizeConvert(@Url String url, @Body StyleRequestData styleRequestData);

    /**
     * 启动配置
     *
     * @param url
     * @param requestData
     * @return
     */
    @POST
    Observable<JsonObject> getStartConfig(@Url String url, @Body StartConfigRequestData requestData);
}
