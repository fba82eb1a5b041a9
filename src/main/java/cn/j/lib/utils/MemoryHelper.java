/*
 * Reports memory figures for the app and the device from three sources: the per-process memory
 * info of this app's own process, the first line of /proc/meminfo for total physical memory, and
 * the activity manager's memory info for available memory. All three share one ActivityManager
 * that is fetched lazily and kept per instance. The first two methods return 0 when the process is
 * not found or the file cannot be read.
 */
package cn.j.lib.utils;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.os.Debug;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;

public class MemoryHelper {

	private ActivityManager mActivityManager = null;
	private Context mContext;

	public MemoryHelper(Context context) {
		mContext = context;
	}

	/**
	 * Fetches the service once and caches it. Every caller passes mContext, so the argument only
	 * matters on the first call.
	 */
	private ActivityManager getActivityManager(Context context) {
		if (null == mActivityManager) {
			mActivityManager = ((ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE));
		}
		return mActivityManager;
	}

	/**
	 * 获取当前应用进程的私有脏内存
	 */
	public float getCurrentProcessMemory() {
		// 获得当前应用的进程名称
		String currentProcessName = mContext.getPackageName();

		List<RunningAppProcessInfo> appProcessInfoList = getActivityManager(
				mContext).getRunningAppProcesses();

		for (RunningAppProcessInfo appProcess : appProcessInfoList) {

			// A process matches only if its name equals the package name exactly, so a separate
			// process with a suffixed name is never counted.
			if (appProcess.processName.equals(currentProcessName)) {
				int pids[] = new int[1];
				pids[0] = appProcess.pid;
				Debug.MemoryInfo[] memoryInfos = getActivityManager(mContext)
						.getProcessMemoryInfo(pids);
				// Private dirty memory is reported in kilobytes, and dividing by 1024 gives
				// megabytes; for example, 51200 kB gives 50.0.
				return memoryInfos[0].getTotalPrivateDirty() / 1024.0f;
			}
		}

		return 0.0f;
	}

	/**
	 * 获取系统总内存(总的物理内存)
	 */
	public float getTotalMemory() {

		float MB = 1024.0f * 1024.0f;
		String memInfoPath = "/proc/meminfo";// 系统内存信息文件
		String firstLine;
		int total;
		try {
			FileReader fr = new FileReader(memInfoPath);
			BufferedReader reader = new BufferedReader(fr, 8192);
			firstLine = reader.readLine();// 读取meminfo第一行，系统总内存大小
			String[] tokens = firstLine.split("\\s+");
			reader.close();
			// Token 1 of a line such as "MemTotal: 4194304 kB" is the size in kilobytes. Dividing
			// by 1024*1024 at the return gives gigabytes, so that line yields 4.0.
			total = Integer.parseInt(tokens[1]);
		} catch (IOException e) {
			return 0.0f;
		}
		return total / MB;
	}

	/**
	 * 获取系统剩余可用内存
	 */
	public float getAvailMemory() {
		ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
		getActivityManager(mContext).getMemoryInfo(memoryInfo);
		// availMem is in bytes, so this result is in megabytes.
		return memoryInfo.availMem / (1024.0f * 1024.0f);
	}

}
