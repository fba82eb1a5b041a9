package cn.j.lib.net2;

public class UrlConfig {
    /**
     * The URI constants below are relative and are appended to this value, so it must end with
     * "/". Example: BASE_URL + "api/startConfig".
     */
    public static String BASE_URL = "https://staging.example/";
    /**
     * clientEnv 默认数据
     */
    public static String COMMON_HEADER = "{\"app\":\"Android\",\"deviceBrand\":\"HONOR V30\",\"deviceModel\":\"HUAWEI OXF-AN00\",\"jcnappid\":\"\",\"jcnuserid\":\"USER_ID_PLACEHOLDER\",\"net\":\"wifi\",\"system\":\"Android OS 10 / API-29 (HUAWEIOXF-AN00/3.1.0.218C00)\",\"systemVersion\":\"Other\",\"v\":\"0.7\",\"latitude\":0,\"longitude\":0,\"marketChannel\":\"\",\"testSwitch\":0}";
    /**
     * 启动配置
     */
    public static final String HTTP_START_CONFIG_URI = "api/startConfig";

    /**
     * 过模式转换图片
     */
    public static final String UPLOAD_STYLIZE = "stylize/upload";
    /**
     * 过模式列表
     */
    public static final String STYLIZE_LIST = "stylize/list";
    /**
     * 风格转换
     */
    public static final String STYLIZE_CONVERT = "stylize/convert";
}
