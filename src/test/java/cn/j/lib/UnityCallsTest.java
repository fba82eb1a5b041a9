/*
 * Exercises JavaClassForUnity's Unity-facing methods under Robolectric, each through a new
 * instance with a set-up JcnMainActivity as host. Before each test, TestSupport.resetSharing
 * clears process-wide sharing state left by earlier tests, and RxJava's io work runs immediately;
 * @After restores the scheduler. Results are read from Robolectric shadows (started activities,
 * toasts, permission requests, system services) and from the "Unity" log tag, where each message
 * appears as "object.method(arg)". Work posted to the main looper is flushed with idle, and work
 * done on other threads is waited for with await.
 */
package cn.j.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import apiserver.ApiServer;
import cn.j.lib.net2.UrlConfig;
import cn.j.lib.ui.activity.JcnMainActivity;
import cn.j.lib.utils.MediaPlayerUtil;
import cn.j.lib.utils.NativeViewPlugin;
import cn.j.lib.utils.st.PhotoFaceDetectUtil;

import com.unity3d.player.UnityPlayer;

import io.agora.rtc.RtcChannel;
import io.agora.rtc.RtcEngine;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

/**
 * Every Unity call of JavaClassForUnity, made as Unity makes it: a new JavaClassForUnity, with the
 * running Unity host (LaunchActivity's JcnMainActivity) as UnityPlayer.currentActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityCallsTest {
    /**
     * Application context used for system services, files and the package manager.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private final JavaClassForUnity unity = new JavaClassForUnity();
    private JcnMainActivity host;

    @Before
    public void startUnityHost() throws Exception {
        // Runs before the host is built, so shares go through a fresh OpenAuthShareManager and
        // FileProvider reads this test's roots.
        TestSupport.resetSharing();
        RxJavaHooks.setOnIOScheduler(scheduler -> Schedulers.immediate());
        // setup() takes the activity through create, start and resume, so calls that need a
        // visible window work.
        host = Robolectric.buildActivity(JcnMainActivity.class).setup().get();
    }

    @After
    public void reset() {
        RxJavaHooks.reset();
    }

    /**
     * Runs only main-looper tasks that are already due; delayed ones stay queued.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String lastUnity() {
        List<String> lines = TestSupport.unityLog();
        // Returns null when nothing has reached Unity yet, so await conditions can test for null
        // first.
        return lines.isEmpty() ? null : lines.get(lines.size() - 1);
    }

    /** Runs the main looper until the condition holds (work done on other threads posts back to it). */
    private static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of 10 ms, about 5 seconds; the assertion after the loop fails the test
        // if the condition never held.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    private Intent nextStarted() {
        Intent intent = shadowOf(host).getNextStartedActivity();
        // Falls back to the application's record because some calls start activities from the
        // application context rather than from the host.
        return intent != null ? intent : shadowOf(host.getApplication()).getNextStartedActivity();
    }

    private File png(String name) throws Exception {
        File file = new File(app.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A 40×30 PNG, written at full quality into the app's files directory.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void memoryFigures() {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // 512 × 1024 × 1024 bytes; the assertion shows _getAvailMemory reports MB, giving 512.
        info.availMem = 512L * 1024 * 1024;
        shadowOf(app.getSystemService(ActivityManager.class)).setMemoryInfo(info);
        assertEquals(512f, unity._getAvailMemory(), 0.01f);
        assertTrue(unity._getTotalMemory() > 0);
    }

    @Test
    public void networkLossAndReturnReachUnity() {
        unity._registerNetworkChangeCallback();
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // The only callback registered, by the call above.
        ConnectivityManager.NetworkCallback callback = shadowOf(cm).getNetworkCallbacks().iterator().next();
        callback.onAvailable(cm.getActiveNetwork());
        // Availability with no earlier loss sends nothing; only a return after onLost is reported.
        assertTrue(TestSupport.unityLog().isEmpty());
        callback.onLost(cm.getActiveNetwork());
        callback.onAvailable(cm.getActiveNetwork());
        assertEquals(List.of("NetCore.OnNetworkDisconnect()", "NetCore.OnNetworkConnect()"), TestSupport.unityLog());
        unity._unregisterNetworkChangeCallback();
        assertTrue(shadowOf(cm).getNetworkCallbacks().isEmpty());
    }

    @Test
    public void exceptionReportEndsTheAppOnlyWhenAsked() {
        unity._reportError("bad", "stack");
        unity._reportLuaException("lua", "stack", false);
        // Five seconds of main-looper time pass after the non-fatal reports, yet the process is
        // not killed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        unity._reportUnityException("crash", "stack", true);
        // With the last argument true the kill is delayed: not done after 2 seconds, done by 3.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // Clears the shadow's record so later tests start with no killed process.
        ShadowProcess.clearKilledProcesses();
    }

    @Test
    public void analyticsEvents() {
        unity.initThirdSdk(true, "huawei");
        unity._onEvent("open", "");
        unity._onEvent("play", "level1");
        unity.onEventMap("buy", "{\"item\":\"hat\"}");
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Umeng")) {
            events.add(item.msg);
        }
        // The first "Umeng" line, logged before the events, is skipped. The channel prefixes each
        // event, an empty argument is left out, and onEventMap's JSON is logged in map form.
        assertEquals(List.of("huawei open", "huawei play level1", "huawei buy {item=hat}"), events.subList(1, 4));
    }

    @Test
    public void initThirdSdkPrefetchesThePhoneInfoThatIsReadOnce() {
        // Cleared so the result read below must come from this init.
        JcnApplication.phoneInfoResult = "";
        unity.initThirdSdk(false, "1");
        idle();
        assertEquals("hasResult", unity.getPhoneInfoResult());
        // The result is read once; a second read gives "".
        assertEquals("", unity.getPhoneInfoResult());
    }

    @Test
    public void loginWithoutATypeShowsTheAuthErrorToast() {
        // A null login type only shows the auth error toast.
        unity.authLogin(null, host);
        idle();
        assertEquals(host.getString(R.string.native_auth_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharesReachTheChannelWithTheirArgumentsInPlace() throws Exception {
        android.content.pm.PackageInfo qq = new android.content.pm.PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        qq.applicationInfo = new android.content.pm.ApplicationInfo();
        qq.applicationInfo.packageName = qq.packageName;
        // Installs a package under that name, so both shares below find it as an installed target.
        shadowOf(app.getPackageManager()).installPackage(qq);
        unity.shareWebPage("https://game.example/p", "Title", "About it", png("c.png").getPath(), 3, host);
        // The web page share, type 3, goes through the host's startActivityForResult, carrying
        // title, summary and targetUrl as extras.
        Intent toQq = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals("Title", toQq.getStringExtra("title"));
        assertEquals("About it", toQq.getStringExtra("summary"));
        assertEquals("https://game.example/p", toQq.getStringExtra("targetUrl"));

        unity.shareFile(png("f.png").getPath(), 3, host);
        // The file share is a plain ACTION_SEND aimed at the same package.
        Intent send = nextStarted();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.tencent.mobileqq", send.getComponent().getPackageName());
    }

    @Test
    public void versionAndMarket() {
        assertEquals("1.0", unity.getVersionName(app));
        assertEquals(1, unity.getAppVersionCode(app));
        // With no install source the market is ""; once an installer is recorded, its package name
        // is returned.
        assertEquals("", unity.getMarketName());
        shadowOf(app.getPackageManager()).setInstallSourceInfo(app.getPackageName(), "com.huawei.appmarket", "com.huawei.appmarket");
        assertEquals("com.huawei.appmarket", unity.getMarketName());
    }

    @Test
    public void voiceChannels() {
        // Both channels use uid 7; the main channel joins without publishing while the sub-channel
        // publishes.
        unity.joinMainChannel("t1", "room", 7L, host);
        unity.joinSubChannel("t2", "team", 7L, host);
        RtcChannel room = null;
        RtcChannel team = null;
        for (RtcChannel channel : RtcEngine.engine.channels) {
            if (channel.channelId.equals("room")) {
                room = channel;
            } else if (channel.channelId.equals("team")) {
                team = channel;
            }
        }
        assertTrue(room.joined && !room.published && team.joined && team.published);

        // The volume for uid 42 is applied on the main channel, as the check on room shows.
        unity.adjustUserPlaybackSignalVolume(42, 30);
        unity.onNewTokenReceive("t3");
        unity.enableLocalAudio(false);
        unity.muteAllRemoteAudioStreams(true);
        assertEquals(30, (int) room.playbackVolumes.get(42));
        assertEquals("t3", RtcEngine.engine.token);
        assertFalse(RtcEngine.engine.localAudioEnabled);
        assertTrue(RtcEngine.engine.remoteAudioMuted);

        unity.leaveSubChannel();
        // Leaving the sub-channel hands publishing back to the main channel.
        assertTrue(room.joined && room.published && !team.joined);
        unity.leaveMainChannel();
        assertFalse(room.joined);
        unity.destroy();
        // destroy clears the static engine.
        assertNull(RtcEngine.engine);
    }

    @Test
    public void permissionChecksAndDeniedRequestsReachingUnity() {
        assertFalse(unity.hasCameraPermission(app) || unity.hasWritePermission(app) || unity.hasInstallApkPermission(app));
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE);
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        assertTrue(unity.hasCameraPermission(app) && unity.hasReadPermission(app) && unity.hasContactsPermission(app)
                && unity.hasPhoneStatePermission(app) && unity.hasRecordPermission(app) && unity.hasInstallApkPermission(app));

        // requests and wanted are parallel lists: wanted[i] is exactly what request i must ask
        // for.
        List<Consumer<Activity>> requests = List.of(unity::requestPhoneStateAndWritePermission, unity::requestWritePermission,
                unity::requestReadPermission, unity::requestInstallApkPermission, unity::requestContactsPermission,
                unity::requestCameraPermission, unity::requestRecordPermission);
        String write = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        String[][] wanted = {{write, Manifest.permission.READ_PHONE_STATE}, {write}, {Manifest.permission.READ_EXTERNAL_STORAGE},
                {Manifest.permission.REQUEST_INSTALL_PACKAGES}, {Manifest.permission.READ_CONTACTS}, {Manifest.permission.CAMERA},
                {Manifest.permission.RECORD_AUDIO}};
        List<String> denials = new ArrayList<>();
        for (int i = 0; i < requests.size(); i++) {
            requests.get(i).accept(host);
            String[] asked = shadowOf(host).getLastRequestedPermission().requestedPermissions;
            assertEquals(List.of(wanted[i]), List.of(asked));
            int[] denied = new int[asked.length];
            Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
            // Denies every permission; the host passes the result on to Unity.
            host.onRequestPermissionsResult(0, asked, denied);
            for (String permission : asked) {
                // One denial line per permission, in request order, with the "~^true" suffix.
                denials.add("PermissionCtrl.OnPermissionsDenied(" + permission + "~^true)");
            }
        }
        // The whole log must match, so nothing else reached Unity during the requests.
        assertEquals(denials, TestSupport.unityLog());
    }

    @Test
    public void startConfigFromTheBaseUrlWithTheCommonHeaderIsReadOnce() throws Exception {
        ApiServer server = ApiServer.start();
        // BASE_URL and COMMON_HEADER are static; they are restored in finally so other tests keep
        // their values.
        String baseUrl = UrlConfig.BASE_URL;
        String header = UrlConfig.COMMON_HEADER;
        try {
            unity.httpBaseURL(server.baseUrl());
            unity.httpCommonHeader("{\"app\":\"Android\",\"jcnuserid\":\"u77\"}");
            unity.requestStartConfig("{\"i\":1,\"verCode\":9}");
            idle();
            JSONObject config = new JSONObject(unity.getStartConfig());
            // The checks show that the request's verCode and the common header's jcnuserid both
            // come back in the stored config.
            assertEquals(9, config.getInt("verCode"));
            assertEquals("u77", config.getJSONObject("clientEnvHeader").getString("jcnuserid"));
            // The config is read once; a second read gives "".
            assertEquals("", unity.getStartConfig());
        } finally {
            server.stop();
            UrlConfig.BASE_URL = baseUrl;
            UrlConfig.COMMON_HEADER = header;
        }
    }

    @Test
    public void openMediaStartsNothingForJsonItCannotRead() {
        // Malformed JSON, an unknown useType and an empty string all return without starting an
        // activity.
        unity.openMediaForUnity(host, "{not json");
        unity.openMediaForUnity(host, "{\"useType\":9}");
        unity.openMediaForUnity(host, "");
        assertNull(nextStarted());
    }

    @Test
    public void clipboardCopyGetAndClear() {
        // An empty clipboard reads as "", not null.
        assertEquals("", unity.getClipboardText());
        unity.copyTextToClipboard("13800138000");
        assertEquals("13800138000", unity.getClipboardText());
        unity.clearClipboard();
        assertEquals("", unity.getClipboardText());
    }

    /** A contacts provider with two phone numbers. */
    public static class Contacts extends TestSupport.QueryProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // Values are added in projection order, so the name column must come first and the
            // number second.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{"Ann", "138 0013-8000"});
            cursor.addRow(new Object[]{"Bo", null});
            return cursor;
        }
    }

    @Test
    public void deviceAndAppInfo() throws Exception {
        // Registers the Contacts provider under the real contacts authority, so getContactsList
        // reads its two rows.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        unity.getContactsList();
        await(() -> lastUnity() != null);
        // The query runs off the main thread. Spaces and the dash are stripped from the number,
        // and a null number becomes "".
        assertEquals("ContactsCtrl.OnContactsList([{\"name\":\"Ann\",\"phone\":\"13800138000\"},{\"name\":\"Bo\",\"phone\":\"\"}])", lastUnity());

        assertTrue(unity.getUserAgent().startsWith("Mozilla/"));
        shadowOf(app.getSystemService(TelephonyManager.class)).setImei("864000000000001");
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The IMEI is returned only after READ_PHONE_STATE is granted above.
        assertEquals("864000000000001", unity.getImei());
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        assertEquals("a1b2", unity.getAndroidId());
        // Six lowercase hex pairs joined by colons.
        assertTrue(unity.getMac().matches("([0-9a-f]{2}:){5}[0-9a-f]{2}"));
        assertTrue(unity.getNavigationBarHeight(host) > 0);
        assertFalse(unity.hasNotchInDevice(host));
        // Format yyyy-MM-dd HH:mm:ss.
        assertTrue(unity.getBuildTime().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertFalse(unity.isKeyboardVisible(host));
    }

    @Test
    public void nativeCodeInputTypingHideAndDestroy() {
        unity.createNativeCodeView(0.1, 0.2, 0.6, 0.1, 40, host);
        // The view is built on the main thread, so the layout exists only after idle.
        idle();
        // The plugin's static layout holds a group whose first child is the code EditText.
        EditText code = (EditText) ((android.view.ViewGroup) NativeViewPlugin.layout.getChildAt(0)).getChildAt(0);
        code.setText("12");
        // Each text change sends the full text to Unity.
        assertEquals("UI_MobileVerifyPannel.OnTextChangeListener(12)", lastUnity());
        unity.setInputCodeVisible(false);
        idle();
        // Visibility is set on the group, not on the EditText.
        assertEquals(View.INVISIBLE, NativeViewPlugin.layout.getChildAt(0).getVisibility());
        unity.destroyInputCode();
        idle();
        // destroyInputCode detaches the layout from its parent.
        assertNull(NativeViewPlugin.layout.getParent());
    }

    @Test
    public void weakEyelidTextureFromTheFacePicture() throws Exception {
        String face = png("face.png").getPath();
        File landmarks = new File(app.getFilesDir(), "face.json");
        // An empty landmark array is enough for a positive texture result.
        Files.write(landmarks.toPath(), "[]".getBytes(StandardCharsets.UTF_8));
        assertTrue(unity.getWeakEyelidTexture(face, landmarks.getPath(), "model", face) > 0);
    }

    @Test
    public void swipeVelocityReachesUnity() {
        unity.registerVelocityTracker();
        // Registration is posted to the main thread, so it must run before the touches are sent.
        idle();
        long t = SystemClock.uptimeMillis();
        View decor = host.getWindow().getDecorView();
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 100, 0));
        // The finger moves 100 px right in 20 ms, so the x velocity reported on ACTION_UP must be
        // positive.
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 110, 100, 0));
        String velocity = lastUnity();
        assertTrue(velocity, velocity.startsWith("InputCtrl.OnVelocity({\"x\":"));
        // The regex pulls out the number after "x"; the message is passed along so a failure shows
        // the whole line.
        assertTrue(velocity, Float.parseFloat(velocity.replaceAll(".*\"x\":([-0-9.E]+),.*", "$1")) > 0);
    }

    @Test
    public void hostNameLookup() throws Exception {
        String local = unity.queryIpSync("localhost");
        assertTrue(local, InetAddress.getByName(local).isLoopbackAddress());
        // A malformed host returns "" instead of throwing.
        assertEquals("", unity.queryIpSync("[::1"));
    }

    @Test
    public void installApkOpensTheInstallerThroughTheFileProvider() throws Exception {
        File apk = new File(app.getFilesDir(), "update.apk");
        Files.write(apk.toPath(), new byte[]{1, 2, 3});
        unity.installApk(apk.getPath());
        Intent install = nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The URI comes from the app's FileProvider authority, whose cached roots resetSharing
        // cleared.
        assertEquals("cn.j.yoyo.fileProvider", install.getData().getAuthority());
    }

    @Test
    public void windowModesSettingsAndSystemFigures() {
        unity.setFullScreen(true);
        unity.hideNavigation(true);
        unity.useDisplayCutoutMode(true);
        // The window changes are posted to the main thread, so they are checked only after idle.
        idle();
        assertTrue((host.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue((host.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0);
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES,
                host.getWindow().getAttributes().layoutInDisplayCutoutMode);

        assertTrue(unity.checkNotifPermission());
        shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        // Disabling notifications in the shadow flips checkNotifPermission to false.
        assertFalse(unity.checkNotifPermission());
        unity.toAppNotifSettings();
        Intent notif = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, notif.getAction());
        assertEquals("cn.j.yoyo", notif.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        unity.toAppSettings();
        // App settings are opened through a package: URI for the app itself.
        assertEquals(Uri.parse("package:cn.j.yoyo"), shadowOf(host).getNextStartedActivityForResult().intent.getData());

        // A JSON object whose level is 0, 1 or 2.
        assertTrue(unity.getDeviceLevelInfo().matches("\\{.*\"level\":[012]}"));
        assertEquals(35, unity.getAndroidSDKVersion());
        assertTrue(unity.getMaxMemory() > 0);
        // The NullPointerException propagates to the caller.
        assertThrows(NullPointerException.class, unity::throwNullPointException);
        unity.detectLibParams("{\"resolution\":100}");
        // The parameters are stored as given, in a static.
        assertEquals("{\"resolution\":100}", PhotoFaceDetectUtil.detectParams);
        unity.removeNativeLoad();
        // Removal happens after a delay, covered here by one second of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(host.findViewById(R.id.loading_cover));
    }

    @Test
    public void timedFinishAndItsCancel() throws Exception {
        unity.finishAfterTime(30);
        // Cancelled before the 30 ms pass; 100 ms later the host is still not finishing.
        unity.cancelFinishTime();
        Thread.sleep(100);
        idle();
        assertFalse(host.isFinishing());
        Activity next = Robolectric.buildActivity(Activity.class).setup().get();
        unity.finishAfterTime(30);
        // The second call does not cancel the first: the 30 ms timer finishes the host. The 300 ms
        // one finishes whichever activity is current when it fires, here next.
        unity.finishAfterTime(300);
        await(host::isFinishing);
        UnityPlayer.currentActivity = next;
        await(next::isFinishing);
    }

    @Test
    public void danceMusicPlaysSeeksPausesAndFollowsTheHeadset() throws Exception {
        String song = "file:///sdcard/song.mp3";
        // ShadowMediaPlayer needs media info registered for a source, here 60 seconds long, before
        // it can be prepared.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(song)), new ShadowMediaPlayer.MediaInfo(60000, 0));
        unity.initDanceMusic(song);
        java.lang.reflect.Field field = MediaPlayerUtil.class.getDeclaredField("mPlayer");
        field.setAccessible(true);
        // The player is private, so it is read by reflection; the same field is checked for null
        // after stop.
        MediaPlayer player = (MediaPlayer) field.get(MediaPlayerUtil.getInstance());
        // A new player starts at volume 0.3.
        assertEquals(0.3f, shadowOf(player).getLeftVolume(), 0.001f);
        unity.seekToPlay(5000);
        // Seeking starts playback once the posted prepare and seek work has run.
        idle();
        assertTrue(player.isPlaying());
        assertEquals(5000, player.getCurrentPosition());
        unity.pauseDanceMusic();
        assertFalse(player.isPlaying());
        String next = "file:///sdcard/next.mp3";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(next)), new ShadowMediaPlayer.MediaInfo(30000, 0));
        // EMULATE makes calls in the wrong state act as on a real player instead of being ignored,
        // so reusing the player for a new song is checked under real state rules.
        shadowOf(player).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        unity.initDanceMusic(next);
        // The same player is reused with the new data source.
        assertEquals(DataSource.toDataSource(app, Uri.parse(next)), shadowOf(player).getDataSource());

        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        idle();
        // A wired headset plug with state 1 lowers the volume to 0.1; a Bluetooth disconnect
        // restores 0.3.
        assertEquals(0.1f, shadowOf(player).getLeftVolume(), 0.001f);
        app.sendBroadcast(new Intent(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
                .putExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED));
        idle();
        assertEquals(0.3f, shadowOf(player).getLeftVolume(), 0.001f);

        unity.stopDanceMusic();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        // Stopping releases the player (state END) and clears the field.
        assertNull(field.get(MediaPlayerUtil.getInstance()));
    }

    @Test
    public void speechRecognitionStopAndCancel() throws Exception {
        unity.startSpeechRecognizer();
        unity.stopSpeechRecognizer();
        await(() -> lastUnity() != null);
        // Stopping without any recorded sound reports error 10118.
        assertEquals("SpeechCtrl.OnSpeechError(10118)", lastUnity());

        CountDownLatch heard = new CountDownLatch(1);
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] audioData, int offsetInShorts, int sizeInShorts, boolean isBlocking) {
                // Every sample is filled with a loud constant value, and the latch opens on the
                // first read, which proves recording has begun.
                Arrays.fill(audioData, offsetInShorts, offsetInShorts + sizeInShorts, (short) 8000);
                heard.countDown();
                return sizeInShorts;
            }
        });
        try {
            unity.startSpeechRecognizer();
            assertTrue(heard.await(5, TimeUnit.SECONDS));
            unity.stopSpeechRecognizer();
            await(() -> lastUnity().startsWith("SpeechCtrl.OnSpeechResult"));
            // The line count is kept so the cancel below can be shown to add nothing.
            int lines = TestSupport.unityLog().size();
            unity.startSpeechRecognizer();
            unity.cancelSpeechRecognizer();
            Thread.sleep(50);
            idle();
            // After cancel, 50 ms and idle, no further line has reached Unity.
            assertEquals(lines, TestSupport.unityLog().size());
        } finally {
            ShadowAudioRecord.clearSource();
        }
    }

    @Test
    public void operatorTypeFollowsSimDataAndCarrier() {
        TelephonyManager tm = app.getSystemService(TelephonyManager.class);
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        // No SIM gives -1; a ready SIM with no data subscription gives -2.
        assertEquals(-1, JavaClassForUnity.getCellularOperatorType());
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
        assertEquals(-2, JavaClassForUnity.getCellularOperatorType());
        shadowOf(tm).setTelephonyManagerForSubscriptionId(SubscriptionManager.getDefaultDataSubscriptionId(), tm);
        shadowOf(tm).setDataEnabled(true);
        shadowOf(tm).setSimOperator("46001");
        // Once the default data subscription maps to this manager, with data enabled and an
        // operator code, the type is 2.
        assertEquals(2, JavaClassForUnity.getCellularOperatorType());
    }

    @Test
    public void audioFocusRequestAndAbandon() {
        AudioManager audio = app.getSystemService(AudioManager.class);
        unity.setAudioFocus(2);
        // Type 2 requests transient focus and abandons nothing; type 3 abandons it.
        assertEquals(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT, shadowOf(audio).getLastAudioFocusRequest().durationHint);
        assertNull(shadowOf(audio).getLastAbandonedAudioFocusRequest());
        unity.setAudioFocus(3);
        assertNotNull(shadowOf(audio).getLastAbandonedAudioFocusRequest());
    }
}
