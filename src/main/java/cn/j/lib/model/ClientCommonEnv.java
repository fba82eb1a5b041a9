/*
 * Plain holder of device, app, network, channel and location fields, with no accessors; unset
 * latitude and longitude stay 0.0 and testSwitch stays 0.
 */
package cn.j.lib.model;

/**
 * The common client header (UrlConfig.COMMON_HEADER) sent as clientEnv.
 */
public class ClientCommonEnv {
    private String app;
    private String deviceBrand;
    private String deviceModel;
    private String jcnappid;
    private String jcnuserid;
    private String net;
    private String system;
    private String systemVersion;
    private String v;
    private double latitude;
    private double longitude;
    private String marketChannel;
    private int testSwitch;
}
