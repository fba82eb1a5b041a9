/*
 * Static helpers for app version info, device identifiers, window and system-bar setup, screen
 * metrics, asset and /proc reads, and launching the installer or other apps. Reads that can fail
 * mostly fall back to "", 0, null or an empty map instead of throwing. setFullScreen,
 * requestWindowFullFeature and useDisplayCutoutMode post their window changes through
 * runOnUiThread, so they can be called from another thread. Newer platform APIs are gated by
 * SDK_INT checks.
 */
package cn.j.lib.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.hardware.display.DisplayManager;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;

import androidx.core.content.FileProvider;

import cn.j.lib.JcnApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.NetworkInterface;
import java.util.HashMap;
import java.util.Map;

public class DeviceUtil {

    /**
     * Ends the process after ms milliseconds.
     */
    public static void delayExit(int ms) {
        // The kill is posted on the main looper, so the delay works from any calling thread.
        // Killing the app's own pid ends it without running activity lifecycle callbacks.
        new Handler(Looper.getMainLooper()).postDelayed(() -> Process.killProcess(Process.myPid()), ms);
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static int getAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * The soft keyboard counts as shown when it hides more than a quarter of the window.
     */
    public static boolean isKeyboardVisible(Activity activity) {
        View root = activity.getWindow().getDecorView();
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        int height = root.getHeight();
        // Integer quarter of the window height. For example, with height 2000 and visible bottom
        // 1400, 600 > 500 is true; with bottom 1900, 100 > 500 is false.
        return height - visible.bottom > height / 4;
    }

    public static String getUserAgent(Context context) {
        try {
            return WebSettings.getDefaultUserAgent(context);
        } catch (Exception e) {
            // Any exception, such as when no WebView can be loaded, falls back to the system
            // http.agent property, or "" if it is unset.
            return System.getProperty("http.agent", "");
        }
    }

    /**
     * "" when the id can't be read (no READ_PHONE_STATE, or Android 10+ where apps may not read it).
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // getImei exists from Android 8 (O); older releases use getDeviceId.
            String imei = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? tm.getImei() : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // A null ANDROID_ID is turned into "" so that callers never get null.
        return id == null ? "" : id;
    }

    /**
     * The wlan0 interface's address, else what WifiManager reports, else "".
     */
    @SuppressLint("HardwareIds")
    public static String getLocalMac(Context context) {
        try {
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            byte[] mac = wlan == null ? null : wlan.getHardwareAddress();
            if (mac != null && mac.length > 0) {
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    // Each byte becomes two lowercase hex digits, with ':' before all but the
                    // first. For example, bytes 0x0a and 0xff give "0a:ff".
                    sb.append(sb.length() == 0 ? "" : ":").append(String.format("%02x", b));
                }
                return sb.toString();
            }
            // Reached when wlan0 is missing or reports no address.
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            String address = wifi == null ? null : wifi.getConnectionInfo().getMacAddress();
            return address == null ? "" : address;
        } catch (Exception e) {
            return "";
        }
    }

    public static int getNavigationBarHeight(Activity activity) {
        // Looks the framework's own dimension up by name; getIdentifier returns 0 when it isn't
        // found, and 0 is then returned.
        int id = activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * The text of an asset file, "" when it can't be read.
     */
    public static String getFromAssets(String fileName, Context context) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName)))) {
            StringBuilder sb = new StringBuilder();
            String line;
            // readLine drops line endings and nothing adds them back, so "a\nb" is returned as
            // "ab".
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Opens the system installer on the apk; from Android 7 the file goes through the app's FileProvider.
     */
    public static void installApk(String apkPath) {
        Context context = JcnApplication.getAppContext();
        File apk = new File(apkPath);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK is required because the activity is started from the application context, not
        // from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority is the package name plus ".fileProvider", and it has to match the
            // FileProvider the app declares, or getUriForFile throws.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", apk);
            // Lets the installer read the content URI it is handed.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    public static void setFullScreen(Activity activity, boolean fullScreen) {
        // Window flags are changed on the UI thread, which owns the window.
        activity.runOnUiThread(() -> {
            if (fullScreen) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        });
    }

    /**
     * Lays the content out under the status bar (full screen) and, with hideNavigation, hides the
     * navigation bar too until the user swipes it in.
     */
    public static void requestWindowFullFeature(boolean hideNavigation, Activity activity) {
        // LAYOUT_STABLE keeps the insets steady while the bars come and go. LAYOUT_FULLSCREEN lays
        // content under the status bar, and FULLSCREEN hides that bar.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN;
        if (hideNavigation) {
            // IMMERSIVE_STICKY shows the bars briefly on a swipe and hides them again without
            // clearing these flags.
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        // flags is reassigned above, so the lambda needs this effectively final copy.
        int uiFlags = flags;
        activity.runOnUiThread(() -> activity.getWindow().getDecorView().setSystemUiVisibility(uiFlags));
    }

    public static int getPhoneSDKInt() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * The most memory the Java heap may grow to, in MB.
     */
    public static long getMaxMemory() {
        // Bytes to MB by two integer divisions; for example, 536870912 bytes gives 512.
        return Runtime.getRuntime().maxMemory() / 1024 / 1024;
    }

    /**
     * From Android 9, lets the window use (or leave) the area beside a display cutout.
     */
    public static void useDisplayCutoutMode(boolean useDisplayCutout, Activity activity) {
        // layoutInDisplayCutoutMode exists only from Android 9 (P).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        activity.runOnUiThread(() -> {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            // SHORT_EDGES lets content extend into the cutout area on the short edges, while
            // DEFAULT leaves that choice to the system.
            lp.layoutInDisplayCutoutMode = useDisplayCutout
                    ? WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                    : WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
            activity.getWindow().setAttributes(lp);
        });
    }

    public static void hiddenSoftKeyboard(View view, Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view's window token picks the window whose keyboard is hidden, and flag 0 asks for
        // no special hide behaviour.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Brings the app with that package to the front through its launcher entry (from a service too).
     */
    public static void startLocalApp(Context context, String packageName) {
        // null when the package isn't installed or has no launcher entry, and then nothing is
        // started.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            // NEW_TASK allows the start from a non-activity context. RESET_TASK_IF_NEEDED brings
            // an existing task forward the way the launcher would.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            context.startActivity(intent);
        }
    }

    /** The "key : value" lines of /proc/cpuinfo (such as "Hardware"); empty when it can't be read. */
    public static Map<String, String> getCpuInfoMap() {
        Map<String, String> map = new HashMap<>();
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            for (String line; (line = reader.readLine()) != null; ) {
                int colon = line.indexOf(':');
                // Lines without a colon, or starting with one, are skipped. A repeated key, such
                // as "processor" once per core, keeps only its last value.
                if (colon > 0) {
                    map.put(line.substring(0, colon).trim(), line.substring(colon + 1).trim());
                }
            }
        } catch (IOException e) {
            // On a read error, the map holds whatever lines were parsed before it.
            e.printStackTrace();
        }
        return map;
    }

    public static int dp2px(Context context, float dp) {
        // Rounded to the nearest pixel; for example, 16 dp at density 2.75 gives 44.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Whether the screen has a cutout (notch); read from the default display, known from Android 10 on.
     */
    public static boolean hasNotchInDevice(Context context) {
        // Display.getCutout exists only from Android 10 (Q).
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return false;
        }
        DisplayManager displays = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        // getCutout returns null when the display has no cutout.
        return displays.getDisplay(Display.DEFAULT_DISPLAY).getCutout() != null;
    }

    /**
     * The installed package's info, or null when it is not installed.
     */
    public static PackageInfo getPackgeInfo(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
