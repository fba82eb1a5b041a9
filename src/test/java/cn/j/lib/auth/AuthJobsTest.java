/*
 * Runs login and sharing for WeChat, QQ and Weibo through `OpenAuthShareManager`. Apps are faked
 * as installed in the shadow package manager, and `MockWebServer` stands in for WeChat's token
 * endpoint. Results are read from messages logged under the "Unity" tag and from the latest toast.
 * `setUp` builds a `JcnMainActivity` host, inits the manager from `UnityPlayer.currentActivity`
 * and points `WeChatAuthImpl.API_HOST` at the mock server. Helpers play back each app's answer:
 * WeChat through its SDK channel into `WXEntryActivity`, and QQ and Weibo through `receiveResult`
 * on the activity that started them.
 */
package cn.j.lib.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import cn.j.lib.R;
import cn.j.lib.TestSupport;
import cn.j.lib.auth.OpenAuthShareManager.ShareChannel;
import cn.j.lib.ui.activity.JcnMainActivity;
import cn.j.lib.ui.activity.TencentEntryActivity;
import cn.j.yoyo.wxapi.WXEntryActivity;

import com.sina.weibo.sdk.openapi.WBAPIFactory;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.tauth.Tencent;
import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * Login and sharing with WeChat, QQ and Weibo, started as JavaClassForUnity starts them: through
 * OpenAuthShareManager.getInstance().init(activity) with the Unity host activity.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthJobsTest {
    /**
     * Package names used both to fake installs and to check which app an intent is sent to.
     */
    private static final String WX = "com.tencent.mm", QQ = Tencent.QQ_PACKAGE, WB = WBAPIFactory.WEIBO_PACKAGE;
    private JcnMainActivity host;
    private OpenAuthShareManager manager;
    /**
     * A new server for each test instance. It is started in `setUp` and shut down in `tearDown`.
     */
    private final MockWebServer weChatServer = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        TestSupport.resetSharing();
        host = Robolectric.buildActivity(JcnMainActivity.class).setup().get();
        manager = OpenAuthShareManager.getInstance().init(UnityPlayer.currentActivity);
        weChatServer.start();
        // Set only after `start()`, since `url()` needs the server's bound port. The token
        // exchange then hits this server, and tests read its request path.
        WeChatAuthImpl.API_HOST = weChatServer.url("/").toString();
    }

    @After
    public void tearDown() throws Exception {
        weChatServer.shutdown();
    }

    // ---------------------------------------------------------------- login

    @Test
    public void loginWithoutTheAppShowsNotInstalled() {
        // No package is installed here, so each login type only shows its own not-installed toast,
        // and nothing is logged under "Unity".
        manager.authLogin(OpenAuthShareManager.LOGINYPE_WX);
        assertToast(R.string.not_install_wx);
        manager.authLogin(OpenAuthShareManager.LOGINYPE_QQ);
        assertToast(R.string.not_install_qq);
        manager.authLogin(OpenAuthShareManager.LOGINYPE_SINA);
        assertToast(R.string.not_install_wb);
        assertTrue(ShadowLog.getLogsForTag("Unity").isEmpty());
    }

    @Test
    public void weChatLoginExchangesTheCodeForTheToken() throws Exception {
        install(WX);
        manager.authLogin(OpenAuthShareManager.LOGINYPE_WX);
        Intent toWeChat = nextStarted();
        assertEquals(WX, toWeChat.getComponent().getPackageName());
        assertEquals("snsapi_userinfo", new SendAuth.Req(toWeChat.getExtras()).scope);

        // Enqueued before WeChat answers, because handing the code to `WXEntryActivity` is what
        // sends the exchange request.
        weChatServer.enqueue(new MockResponse().setBody("{\"access_token\":\"tk1\",\"openid\":\"op1\",\"unionid\":\"un1\"}"));
        weChatAnswers(authResp("code42"));
        // `takeRequest` blocks up to five seconds and returns null on timeout, so a missing
        // exchange fails here with a null pointer. The code from the answer must appear as the
        // code parameter.
        assertTrue(weChatServer.takeRequest(5, java.util.concurrent.TimeUnit.SECONDS).getPath().contains("code=code42"));
        // `awaitUnity` returns the text between the prefix and the closing character, here the
        // user JSON built from the token response.
        JSONObject user = new JSONObject(awaitUnity("UI_LoginPanel.onAuthSuccess("));
        assertEquals("op1", user.getString("id"));
        assertEquals("tk1", user.getString("token"));
        assertEquals("un1", user.getString("unionid"));
        assertEquals("weixin", user.getString("platform"));
    }

    @Test
    public void weChatTokenFailuresReachUnity() throws Exception {
        install(WX);
        manager.authLogin(OpenAuthShareManager.LOGINYPE_WX);
        nextStarted();
        weChatServer.enqueue(new MockResponse().setBody("{\"errcode\":40029,\"errmsg\":\"invalid code\"}"));
        weChatAnswers(authResp("bad"));
        // An error body carrying `errcode` arrives as failure "3", while an HTTP 500 below arrives
        // as "6".
        assertEquals("3", awaitUnity("UI_LoginPanel.onAuthFail("));
        // Clearing the log stops the next `awaitUnity` from matching this first failure, since it
        // only inspects the last entry.
        ShadowLog.clear();
        manager.authLogin(OpenAuthShareManager.LOGINYPE_WX);
        nextStarted();
        weChatServer.enqueue(new MockResponse().setResponseCode(500));
        weChatAnswers(authResp("code43"));
        assertEquals("6", awaitUnity("UI_LoginPanel.onAuthFail("));
    }

    @Test
    public void qqLoginHandsOffThroughItsEntryActivity() throws Exception {
        install(QQ);
        // `qqEntry` starts the QQ login and builds `TencentEntryActivity` from the started intent.
        // That entry then starts QQ for a result, so the answer goes to the entry, not the host.
        TencentEntryActivity entry = qqEntry();
        Intent toQQ = nextForResult(entry);
        assertEquals(Tencent.ACTION_LOGIN, toQQ.getAction());
        // The gender "女" from QQ's response is expected to come out as "woman" in the Unity
        // message.
        shadowOf(entry).receiveResult(toQQ, Activity.RESULT_OK, new Intent().putExtra(Tencent.KEY_RESPONSE,
                "{\"ret\":0,\"openid\":\"qop\",\"access_token\":\"qtk\",\"expires_in\":\"7776000\",\"nickname\":\"Ann\",\"gender\":\"女\"}"));
        JSONObject user = new JSONObject(awaitUnity("UI_LoginPanel.onAuthSuccess("));
        assertEquals("qop", user.getString("id"));
        assertEquals("qtk", user.getString("token"));
        assertEquals("Ann", user.getString("nickName"));
        assertEquals("woman", user.getString("sex"));
        assertEquals("qq", user.getString("platform"));
        // After passing the login on, the entry activity finishes itself.
        assertTrue(entry.isFinishing());
    }

    @Test
    public void qqLoginCancelAndErrorReachUnity() throws Exception {
        install(QQ);
        TencentEntryActivity entry = qqEntry();
        // Cancel maps to failure "2", and a result carrying error code -6 maps to "3".
        shadowOf(entry).receiveResult(nextForResult(entry), Activity.RESULT_CANCELED, null);
        assertEquals("2", awaitUnity("UI_LoginPanel.onAuthFail("));
        ShadowLog.clear();
        entry = qqEntry();
        shadowOf(entry).receiveResult(nextForResult(entry), Activity.RESULT_OK,
                new Intent().putExtra(Tencent.KEY_ERROR_CODE, -6).putExtra(Tencent.KEY_ERROR_MSG, "denied"));
        assertEquals("3", awaitUnity("UI_LoginPanel.onAuthFail("));
    }

    @Test
    public void weiboLoginAnswerReachesUnityThroughTheHost() throws Exception {
        install(WB);
        manager.authLogin(OpenAuthShareManager.LOGINYPE_SINA);
        // Weibo is started for a result from the host itself, so its answer is delivered to the
        // host.
        Intent toWeibo = nextForResult(host);
        assertEquals(WBAPIFactory.ACTION_AUTHORIZE, toWeibo.getAction());
        shadowOf(host).receiveResult(toWeibo, Activity.RESULT_OK, new Intent().putExtra(WBAPIFactory.KEY_UID, "wb7"));
        assertEquals("{\"id\":\"wb7\"}", awaitUnity("UI_LoginPanel.onAuthSuccess("));
    }

    @Test
    public void weiboLoginCancelAndErrorReachUnity() throws Exception {
        install(WB);
        manager.authLogin(OpenAuthShareManager.LOGINYPE_SINA);
        shadowOf(host).receiveResult(nextForResult(host), Activity.RESULT_CANCELED, null);
        assertEquals("2", awaitUnity("UI_LoginPanel.onAuthFail("));
        ShadowLog.clear();
        manager.authLogin(OpenAuthShareManager.LOGINYPE_SINA);
        // A result with a Weibo error code maps to failure "4", distinct from cancel's "2".
        shadowOf(host).receiveResult(nextForResult(host), Activity.RESULT_OK, new Intent().putExtra(WBAPIFactory.KEY_ERROR_CODE, 21327));
        assertEquals("4", awaitUnity("UI_LoginPanel.onAuthFail("));
    }

    // ---------------------------------------------------------------- share

    @Test
    public void shareImageHandsOffToEachChannel() throws Exception {
        install(WX, QQ, WB);
        String image = image("pic.png");
        // WeChat gets a content URI from the file provider, while QQ and Qzone below get the plain
        // file path.
        manager.doShareImage(host, ShareChannel.WXFRIEND, image, "Look");
        Bundle wx = nextStarted().getExtras();
        assertEquals(contentUri(image), wx.getString("_wximageobject_imagePath"));
        assertEquals(SendMessageToWX.Req.WXSceneSession, wx.getInt("_wxapi_sendmessagetowx_req_scene"));
        manager.doShareImage(host, ShareChannel.WXCIRCLE, image, "Look");
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, nextStarted().getExtras().getInt("_wxapi_sendmessagetowx_req_scene"));

        manager.doShareImage(host, ShareChannel.QZONE, image, "Look");
        Intent qzone = nextForResult(host);
        assertEquals(Tencent.ACTION_PUBLISH_TO_QZONE, qzone.getAction());
        assertEquals(image, qzone.getStringArrayListExtra("imageUrl").get(0));
        manager.doShareImage(host, ShareChannel.QQ, image, "Look");
        Intent qq = nextForResult(host);
        assertEquals(Tencent.ACTION_SHARE_TO_QQ, qq.getAction());
        assertEquals(image, qq.getStringExtra("imageLocalUrl"));

        manager.doShareImage(host, ShareChannel.SINA, image, "Look");
        Intent weibo = nextForResult(host);
        assertEquals(WBAPIFactory.ACTION_SHARE, weibo.getAction());
        assertEquals("Look", weibo.getStringExtra("text"));
        assertTrue(weibo.getByteArrayExtra("image").length > 0);
        // A null latest toast means none of the five shares showed one.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareFileStartsTheChannelsComposer() throws Exception {
        install(WX, QQ, WB);
        String file = image("doc.png");
        // Each row is a channel name and the short component name its `ACTION_SEND` must target.
        String[][] targets = {
                {"WXFRIEND", "com.tencent.mm/.ui.tools.ShareImgUI"},
                {"WXCIRCLE", "com.tencent.mm/.ui.tools.ShareToTimeLineUI"},
                {"QZONE", "com.qzone/com.qzonex.module.operation.ui.QZonePublishMoodActivity"},
                {"QQ", "com.tencent.mobileqq/.activity.JumpActivity"},
                {"SINA", "com.sina.weibo/.composerinde.ComposerDispatchActivity"}};
        for (String[] target : targets) {
            manager.doShareFile(host, ShareChannel.valueOf(target[0]), file);
            Intent send = nextStarted();
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(target[1], send.getComponent().flattenToShortString());
            assertEquals(contentUri(file), send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
            assertEquals("image/png", send.getType());
        }
        // Same PNG bytes but an .mp4 name; for Qzone this leads to a for-result publish intent
        // with `req_type` 4 and `videoPath`, not `ACTION_SEND`.
        String video = image("clip.mp4");
        manager.doShareFile(host, ShareChannel.QZONE, video);
        Intent qzone = nextForResult(host);
        assertEquals(4, qzone.getIntExtra("req_type", 0));
        assertEquals(video, qzone.getStringExtra("videoPath"));
    }

    @Test
    public void shareWebPageCarriesTitleAndLink() throws Exception {
        install(WX, QQ, WB);
        String cover = image("cover.png");
        manager.doShareWebPage(host, ShareChannel.WXFRIEND, "Title", "About it", "https://game.example/p", cover);
        Bundle wx = nextStarted().getExtras();
        assertEquals("https://game.example/p", wx.getString("_wxwebpageobject_webpageUrl"));
        assertEquals("Title", wx.getString("_wxobject_title"));
        assertEquals("About it", wx.getString("_wxobject_description"));
        // an empty title gets the default one and keeps the description; the default icon is the thumbnail
        manager.doShareWebPage(host, ShareChannel.WXCIRCLE, "", "About it", "https://game.example/p", "");
        wx = nextStarted().getExtras();
        assertEquals("About it", wx.getString("_wxobject_description"));
        assertTrue(wx.getByteArray("_wxobject_thumbdata").length > 0);
        // A null cover, like the empty one above, still yields a non-empty thumbnail.
        manager.doShareWebPage(host, ShareChannel.WXFRIEND, "Title", "About it", "https://game.example/p", null);
        assertTrue(nextStarted().getExtras().getByteArray("_wxobject_thumbdata").length > 0);

        // QQ and Qzone use the same extra names for title, summary and target URL.
        for (ShareChannel channel : new ShareChannel[]{ShareChannel.QQ, ShareChannel.QZONE}) {
            manager.doShareWebPage(host, channel, "Title", "About it", "https://game.example/p", cover);
            Intent qq = nextForResult(host);
            assertEquals("Title", qq.getStringExtra("title"));
            assertEquals("About it", qq.getStringExtra("summary"));
            assertEquals("https://game.example/p", qq.getStringExtra("targetUrl"));
        }
        manager.doShareWebPage(host, ShareChannel.SINA, "Title", "About it", "https://game.example/p", cover);
        Intent weibo = nextForResult(host);
        assertEquals("https://game.example/p", weibo.getStringExtra("webpage_url"));
        assertEquals("Title", weibo.getStringExtra("webpage_title"));
    }

    @Test
    public void channelAnswersShowTheResultToasts() throws Exception {
        install(WX, QQ, WB);
        String image = image("pic.png");
        manager.doShareImage(host, ShareChannel.WXFRIEND, image, "Look");
        weChatAnswers(shareResp(BaseResp.ErrCode.ERR_OK));
        assertToast(R.string.share_success);
        manager.doShareImage(host, ShareChannel.WXCIRCLE, image, "Look");
        weChatAnswers(shareResp(BaseResp.ErrCode.ERR_USER_CANCEL));
        assertToast(R.string.cancel_share);
        manager.doShareImage(host, ShareChannel.WXFRIEND, image, "Look");
        weChatAnswers(shareResp(BaseResp.ErrCode.ERR_SENT_FAILED));
        assertToast(R.string.share_error);

        manager.doShareImage(host, ShareChannel.QQ, image, "Look");
        shadowOf(host).receiveResult(nextForResult(host), Activity.RESULT_OK, new Intent().putExtra(Tencent.KEY_RESPONSE, "{\"ret\":0}"));
        assertToast(R.string.share_success);
        manager.doShareImage(host, ShareChannel.QZONE, image, "Look");
        shadowOf(host).receiveResult(nextForResult(host), Activity.RESULT_OK, new Intent().putExtra(Tencent.KEY_ERROR_CODE, -1));
        assertToast(R.string.share_error);

        // Parallel arrays: Weibo share result 1 expects the cancel toast, 0 success and 2 error.
        int[] weiboResults = {1, 0, 2};
        int[] toasts = {R.string.cancel_share, R.string.share_success, R.string.share_error};
        for (int i = 0; i < weiboResults.length; i++) {
            manager.doShareImage(host, ShareChannel.SINA, image, "Look");
            shadowOf(host).receiveResult(nextForResult(host), Activity.RESULT_OK,
                    new Intent().putExtra(WBAPIFactory.KEY_SHARE_RESULT, weiboResults[i]));
            assertToast(toasts[i]);
        }
    }

    @Test
    public void shareWithoutTheAppOrAPathShowsToasts() throws Exception {
        // With no app installed, each channel and share kind first shows its own please-install
        // toast.
        String image = image("pic.png");
        manager.doShareImage(host, ShareChannel.WXCIRCLE, image, "Look");
        assertToast(R.string.please_install_wechat);
        manager.doShareFile(host, ShareChannel.QZONE, image);
        assertToast(R.string.please_install_qq);
        manager.doShareWebPage(host, ShareChannel.SINA, "Title", "About it", "https://game.example/p", image);
        assertToast(R.string.please_install_weibo);
        install(QQ);
        // With QQ installed, an empty path and a path to a file that does not exist both end in
        // the share error toast.
        manager.doShareImage(host, ShareChannel.QQ, "", "Look");
        assertToast(R.string.share_error);
        manager.doShareFile(host, ShareChannel.QQ, image + ".gone");
        assertToast(R.string.share_error);
    }

    // ---------------------------------------------------------------- helpers

    private void install(String... packages) {
        // Registers a `PackageInfo` whose `ApplicationInfo` carries the same package name, so
        // package-manager lookups for these names succeed.
        for (String name : packages) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            shadowOf(host.getPackageManager()).installPackage(info);
        }
    }

    /**
     * Writes a 320 by 200 PNG into the host's cache directory and returns its path, giving share
     * calls a real decodable image.
     */
    private String image(String name) throws Exception {
        File file = new File(host.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(320, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    private String contentUri(String path) {
        // Expected provider URI for a file directly in the cache dir: authority, the "cache" path,
        // then the bare file name.
        return Uri.parse("content://cn.j.yoyo.fileProvider/cache/" + new File(path).getName()).toString();
    }

    private Intent nextStarted() {
        // Pops the next activity started through the application; each call consumes one start and
        // returns null when none is left.
        return shadowOf(host.getApplication()).getNextStartedActivity();
    }

    private static Intent nextForResult(Activity activity) {
        // For-result starts are recorded on the starting activity. `started` is null if nothing
        // was started, which fails the test here.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        return started.intent;
    }

    private TencentEntryActivity qqEntry() {
        manager.authLogin(OpenAuthShareManager.LOGINYPE_QQ);
        // Builds the entry activity with the intent the login started, as the system would launch
        // it.
        return Robolectric.buildActivity(TencentEntryActivity.class, nextStarted()).setup().get();
    }

    private static SendAuth.Resp authResp(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        // Every fake login answer carries this same fixed state value.
        resp.state = "yoyo_wx_login";
        return resp;
    }

    private static SendMessageToWX.Resp shareResp(int errCode) {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = errCode;
        return resp;
    }

    /** WeChat answers through its SDK channel, which starts WXEntryActivity with the response. */
    private void weChatAnswers(BaseResp resp) {
        // Wraps the host so it reports WeChat's package name, making the SDK message look sent by
        // WeChat.
        ContextWrapper weChat = new ContextWrapper(host) {
            @Override
            public String getPackageName() {
                return WX;
            }
        };
        MMessageActV2.Args args = new MMessageActV2.Args();
        // Addresses the answer to the app package and its WeChat entry activity.
        args.targetPkgName = "cn.j.yoyo";
        args.targetClassName = WXEntryActivity.class.getName();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        // `send` must succeed; the intent it starts is taken with `nextStarted` on the next line.
        assertTrue(MMessageActV2.send(weChat, args));
        // The token extra is added to the captured intent before `WXEntryActivity` is built and
        // handles the response during setup.
        Intent answer = nextStarted().putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
    }

    /** The argument of the last message to Unity that starts with prefix, once it has come. */
    private static String awaitUnity(String prefix) throws InterruptedException {
        // Up to 200 rounds with 50 ms sleeps, about ten seconds. Each round runs pending
        // main-looper tasks, then checks only the last "Unity" entry, so work finishing on other
        // threads is still seen.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Unity");
            if (!logs.isEmpty() && logs.get(logs.size() - 1).msg.startsWith(prefix)) {
                String msg = logs.get(logs.size() - 1).msg;
                // Strips the prefix and the last character. For example
                // "UI_LoginPanel.onAuthFail(3)" with prefix "UI_LoginPanel.onAuthFail(" gives "3".
                return msg.substring(prefix.length(), msg.length() - 1);
            }
            Thread.sleep(50);
        }
        throw new AssertionError("nothing reached Unity: " + ShadowLog.getLogsForTag("Unity"));
    }

    private void assertToast(int text) {
        // Runs pending main-looper tasks first so a toast posted there is shown, then compares it
        // with the string from the host's resources.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(host.getString(text), ShadowToast.getTextOfLatestToast());
    }
}
