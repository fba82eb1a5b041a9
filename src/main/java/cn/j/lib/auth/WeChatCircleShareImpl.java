/*
 * Shares to the WeChat Moments timeline by fixing the inherited target scene to WXSceneTimeline in
 * the constructor.
 */
package cn.j.lib.auth;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * 分享到朋友圈
 *
 */
public class WeChatCircleShareImpl extends WeChatShareImpl {

    public WeChatCircleShareImpl(IWXAPI api) {
        super(api);
        setTargetScene(SendMessageToWX.Req.WXSceneTimeline);
    }
}
