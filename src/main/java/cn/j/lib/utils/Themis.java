package cn.j.lib.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.google.gson.JsonObject;

/**
 * Rates the device from its CPU cores and memory, so the game can pick its quality level.
 */
public class Themis {
    public static final int LEVEL_LOW = 0;
    public static final int LEVEL_MIDDLE = 1;
    public static final int LEVEL_HIGH = 2;

    /**
     * JSON: model, sdk, cpu cores, total memory in MB and the level (0 low, 1 middle, 2 high).
     */
    public static String getDeviceLevelInfo(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(memoryInfo);
        long totalMb = memoryInfo.totalMem / 1024 / 1024;
        int cores = Runtime.getRuntime().availableProcessors();

        JsonObject info = new JsonObject();
        info.addProperty("model", Build.MODEL);
        info.addProperty("sdk", Build.VERSION.SDK_INT);
        info.addProperty("cpuCores", cores);
        info.addProperty("totalMemory", totalMb);
        info.addProperty("level", level(cores, totalMb));
        return info.toString();
    }

    private static int level(int cores, long totalMb) {
        if (cores >= 8 && totalMb >= 6 * 1024) {
            return LEVEL_HIGH;
        }
        if (cores >= 4 && totalMb >= 3 * 1024) {
            return LEVEL_MIDDLE;
        }
        return LEVEL_LOW;
    }
}
