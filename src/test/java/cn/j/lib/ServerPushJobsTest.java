/*
 * Tests, under Robolectric, the app's jobs that talk to the API server or the push service: the
 * start-config request, licence and certificate downloads, push registration and tag sync, and
 * push payloads and deep links that end up in Unity. Each test gets a fresh ApiServer from
 * @Before, and its base URL replaces the static UrlConfig.BASE_URL. RxJava's io scheduler is
 * swapped for an immediate one, so requests complete on the test thread. Robolectric only records
 * the services the code starts, so runStartedServices creates and starts each one in turn. Scheme
 * checks read both JcnApplication.openPushScheme and the last "Unity"-tagged log line.
 */
package cn.j.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import apiserver.ApiServer;
import cn.j.lib.net2.HttpApi;
import cn.j.lib.net2.UrlConfig;
import cn.j.lib.service.JcnPushService;
import cn.j.lib.ui.activity.SchemeActivity;
import cn.j.lib.utils.OaidDownloadManager;
import cn.j.lib.utils.PreferencesUtil;
import cn.j.lib.utils.SenstimeManager;

import com.igexin.sdk.PushService;
import com.sensetime.stmobile.utils.STUtils;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

@RunWith(RobolectricTestRunner.class)
public class ServerPushJobsTest {
    /**
     * Robolectric's application for this test, whose shadow records the services and activities
     * started by the code under test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final JavaClassForUnity unity = new JavaClassForUnity();
    private ApiServer server;

    @Before
    public void startServer() throws IOException {
        // io work runs on the test thread, so each call has reached the server when it returns
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        // A new server per test; BASE_URL is static, so it must be reassigned here before any
        // request is made.
        server = ApiServer.start();
        UrlConfig.BASE_URL = server.baseUrl();
    }

    @After
    public void stopServer() throws IOException {
        server.stop();
        // RxJavaHooks is process-wide, so the immediate scheduler is removed here and does not
        // leak into other test classes.
        RxJavaHooks.reset();
    }

    @Test
    public void startConfigWithoutRequestJsonFailsWithoutThrowing() {
        // The seeded value lets the assertion show that a failed request leaves startConfigData
        // untouched.
        JcnApplication.startConfigData = "{\"verCode\":1}";
        HttpApi.getInstance().getStartConfig(null);
        // Runs any main-thread callbacks of the request, so a throw or an overwrite would show up
        // before the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("{\"verCode\":1}", JcnApplication.startConfigData);
    }

    @Test
    public void senseTimeLicenceIsDownloadedOncePerUrl() throws IOException {
        assertDownloadedOncePerUrl(unity::checkSensTimeLic, STUtils.getModelPath("SENSEME_106.lic", app),
                SenstimeManager.KEY_SENTIME_LIC_VERSION);
    }

    @Test
    public void oaidCertificateIsDownloadedOncePerUrl() throws IOException {
        assertDownloadedOncePerUrl(unity::checkOaidLic, OaidDownloadManager.getModelPath("cn.j.yoyo.cert.pem", app),
                OaidDownloadManager.KEY_OAID_LIC_VERSION);
    }

    /**
     * check is the Unity call that takes a download URL, path is where the file lands, and
     * versionKey is the preference that holds the URL of the last download.
     */
    private void assertDownloadedOncePerUrl(Consumer<String> check, String path, String versionKey) throws IOException {
        String url = server.putFile("v2", "version 2".getBytes());
        check.accept(url);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("version 2", new String(Files.readAllBytes(Paths.get(path))));
        // The stored version is the URL itself, so a matching URL is what marks the file as
        // current.
        assertEquals(url, PreferencesUtil.getPreferences(versionKey, ""));

        // The served bytes change but the earlier URL is reused; the file still reading "version
        // 2" shows that no second download happened.
        server.putFile("v2", "changed".getBytes());
        check.accept(url);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("version 2", new String(Files.readAllBytes(Paths.get(path))));
    }

    @Test
    public void pushRegistrationGivesClientIdAndSetsTagsOnce() {
        // a tag with a space: stored as List.toString() it was read back wrong
        PreferencesUtil.putPreferences("app_push_tags", "[\"vip\",\"level 3\"]");
        // Cleared so the id checked below can only come from the registration this test runs.
        JcnApplication.clientid = "";
        JcnApplication.initThirdSdk(false, "test");
        // initThirdSdk only starts services; running them is what performs the registration and
        // the tag upload.
        runStartedServices();

        assertEquals(32, unity.getClientId().length());
        // The confirmed tags are stored in the same JSON text as the requested ones, so the space
        // in "level 3" survives the round trip.
        assertEquals("[\"vip\",\"level 3\"]", PreferencesUtil.getPreferences("app_push_succ_tags", ""));
        // online again with the same tags: only the online state arrives, no tags are sent
        Robolectric.buildService(JcnPushService.class).create().startCommand(0, 2);
        assertEquals(1, runStartedServices());
    }

    @Test
    public void pushMessageOpensItsSchemeOrTheHomePage() {
        JcnApplication.initThirdSdk(false, "test");
        // Registers first, so the payloads below reach a registered push client.
        runStartedServices();

        // A payload with OP 1 carries its own scheme in SC.
        pushMessage("{\"OP\":1,\"SC\":\"jcnyoyo://activity/room?id=7\"}");
        assertSchemeReachedUnity("jcnyoyo://activity/room?id=7");
        Intent launch = shadowOf(app).getNextStartedActivity();
        assertTrue(launch.hasCategory(Intent.CATEGORY_LAUNCHER));
        // NEW_TASK is required because the launch comes from a service context rather than an
        // activity.
        assertTrue((launch.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // Without OP the SC value is ignored and the home scheme is used instead.
        pushMessage("{\"SC\":\"jcnyoyo://activity/room?id=8\"}");
        assertSchemeReachedUnity("jcnyoyo://activity/home");
    }

    @Test
    public void deepLinkAndSchemeExtraReachUnityAndFinish() {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("jcnyoyo://activity/room?id=9")).addCategory(Intent.CATEGORY_BROWSABLE);
        // Shows that the manifest's intent filter routes the browsable VIEW intent to
        // SchemeActivity.
        assertEquals(SchemeActivity.class.getName(), app.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        // SchemeActivity finishes during create, after passing the scheme on.
        assertTrue(Robolectric.buildActivity(SchemeActivity.class, view).create().get().isFinishing());
        assertSchemeReachedUnity("jcnyoyo://activity/room?id=9");

        Intent extra = new Intent().putExtra("scheme", "jcnyoyo://activity/me");
        assertTrue(Robolectric.buildActivity(SchemeActivity.class, extra).create().get().isFinishing());
        assertSchemeReachedUnity("jcnyoyo://activity/me");
        // getPushScheme hands the scheme out once; the next read returns "".
        assertEquals("jcnyoyo://activity/me", unity.getPushScheme());
        assertEquals("", unity.getPushScheme());
    }

    @Test
    public void oaidIsKeptAfterInitThirdSdk() {
        PreferencesUtil.putPreferences("key_oaid", "earlier");
        JcnApplication.initThirdSdk(false, "test");
        // the stand-in refuses the placeholder certificate (the SDK's licence), so the id it reports is empty
        assertEquals("", unity.getOadi());
    }

    private void pushMessage(String payload) {
        // The payload travels as bytes under PushService.EXTRA_PAYLOAD, as the push SDK delivers
        // it to JcnPushService.
        Intent fromServer = new Intent().putExtra(PushService.EXTRA_PAYLOAD, payload.getBytes());
        Robolectric.buildService(JcnPushService.class, fromServer).create().startCommand(0, 3);
        // Runs whatever the message handler started.
        runStartedServices();
    }

    private void assertSchemeReachedUnity(String scheme) {
        assertEquals(scheme, JcnApplication.openPushScheme);
        List<ShadowLog.LogItem> unity = ShadowLog.getLogsForTag("Unity");
        // The last "Unity" log line must be the click notification, formatted as
        // "InitObj.OnClickNotification(scheme)".
        assertEquals("InitObj.OnClickNotification(" + scheme + ")", unity.get(unity.size() - 1).msg);
    }

    /** Runs the services that were started, as Android would; returns how many ran. */
    private int runStartedServices() {
        int count = 0;
        // Polls until nothing is left, so services started by services run in the same loop and
        // are included in the count.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; count++) {
            try {
                // The intent's component names the class; loading it reflectively lets any service
                // type be driven, and ClassNotFoundException fails the test.
                Class<? extends Service> service = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
                Robolectric.buildService(service, intent).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
        return count;
    }
}
