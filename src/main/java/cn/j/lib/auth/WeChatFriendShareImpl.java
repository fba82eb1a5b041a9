/*
 * Shares to a single WeChat chat by fixing the inherited target scene to WXSceneSession, which
 * every share method then reads.
 */
package cn.j.lib.auth;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * 分享到朋友
 *
 */
public class WeChatFriendShareImpl extends WeChatShareImpl {

    public WeChatFriendShareImpl(IWXAPI api) {
        super(api);
        setTargetScene(SendMessageToWX.Req.WXSceneSession);
    }
}
