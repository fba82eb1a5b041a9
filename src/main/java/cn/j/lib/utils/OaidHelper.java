/*
 * Obtains the device's OAID through MdidSdkHelper and hands it to an AppIdsUpdater. The
 * constructor loads the native library and logs a warning if the SDK's version code differs from
 * HELPER_VERSION_CODE. getDeviceIds initialises the certificate, which loadPemFromAssetFile reads
 * from the downloaded file or from assets, then starts the SDK with this object as its listener.
 * Results reach onSupport either from the SDK or directly from getDeviceIds. For the failure codes
 * it handles, getDeviceIds passes an empty supplier so the updater is still called. When no usable
 * certificate is found, both paths reset the stored version and start a new download through
 * OaidDownloadManager.
 */
package cn.j.lib.utils;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.bun.miitmdid.pojo.IdSupplierImpl;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class OaidHelper implements IIdentifierListener {

    public static final String TAG = "OaidHelper";
    public static final int HELPER_VERSION_CODE = 20211018;
    public static final String ASSET_FILE_NAME_CERT = "cn.j.yoyo.cert.pem";
    private final AppIdsUpdater appIdsUpdater;
    /**
     * Set only by a successful InitCert, so a failed initialisation is retried on every
     * getDeviceIds call.
     */
    private boolean isCertInit = false;
    public boolean isSDKLogOn = false;

    public OaidHelper(AppIdsUpdater appIdsUpdater) {
        try {
            // A failure to load the native library is only printed, and construction continues.
            System.loadLibrary("msaoaidsec");
        }catch (RuntimeException | UnsatisfiedLinkError e){
            e.printStackTrace();
        }

        // A mismatch is only logged, and construction continues.
        if (MdidSdkHelper.SDK_VERSION_CODE != HELPER_VERSION_CODE) {
            Log.w(TAG, "SDK version not match.");
        }

        this.appIdsUpdater = appIdsUpdater;
    }

    public void getDeviceIds(Context cxt) {
        if (!isCertInit) {
            isCertInit = MdidSdkHelper.InitCert(cxt, loadPemFromAssetFile(cxt, ASSET_FILE_NAME_CERT));//证书优先从已下载文件中获取，否则从assets中获取
            if (!isCertInit) {//证书未初始化成功
                // The stored URL is read before it is overwritten. The download therefore fetches
                // the last stored URL, while the preference falls back to the built-in URL until
                // that download succeeds and writes its URL back.
                String defOaidLicVersion = PreferencesUtil.getPreferences(OaidDownloadManager.KEY_OAID_LIC_VERSION, OaidDownloadManager.OAID_LIC_VERSION);
                PreferencesUtil.putPreferences(OaidDownloadManager.KEY_OAID_LIC_VERSION, OaidDownloadManager.OAID_LIC_VERSION);
                OaidDownloadManager.downLoadLicenes(defOaidLicVersion, defOaidLicVersion);
                Log.w(TAG, "getDeviceIds: cert init failed");
            }
        }
        MdidSdkHelper.setGlobalTimeout(5000);

        int errCode = MdidSdkHelper.InitSdk(cxt, isSDKLogOn, this);

        // One empty supplier is shared by the failure branches, so the updater is still notified
        // when the SDK cannot supply IDs.
        IdSupplier emptySupplier = new IdSupplierImpl();
        if (errCode == 1008616) {
            Log.w(TAG, "cert not init or check not pass");
            onSupport(emptySupplier);
        } else if (errCode == 1008612) {
            Log.w(TAG, "device not supported");
            onSupport(emptySupplier);
        } else if (errCode == 1008613) {
            Log.w(TAG, "failed to load config file");
            onSupport(emptySupplier);
        } else if (errCode == 1008611) {
            Log.w(TAG, "manufacturer not supported");
            onSupport(emptySupplier);
        } else if (errCode == 1008614) {
            Log.i(TAG, "result delay (async)");
            // For the delayed result, nothing more is done here and onSupport is left to the
            // listener call.
            return;
        } else if (errCode == 1008615) {
            Log.w(TAG, "sdk call error");
            onSupport(emptySupplier);
        } else if (errCode == 1008610) {
            // Neither this branch nor the unknown-code branch calls onSupport from here.
            Log.i(TAG, "result ok (sync)");
        } else {
            Log.w(TAG, "getDeviceIds: unknown code: " + errCode);
        }
    }


    @Override
    public void onSupport(IdSupplier ids) {
        if (ids == null) {
            Log.w(TAG, "onSupport: supplier is null");
            return;
        }

        if (appIdsUpdater == null) {
            Log.w(TAG, "onSupport: callbackListener is null");
            return;
        }

        boolean _supportedIDs = ids.isSupported();
        boolean _isLimited = ids.isLimited();
        final String _OAID = ids.getOAID();
        final String _VAID = ids.getVAID();
        final String _AAID = ids.getAAID();

        final String idsMsg = "support: " + (_supportedIDs ? "true" : "false")
                + "\n" + "limit: " + (_isLimited ? "true" : "false")
                + "\n" + "OAID: " + _OAID
                + "\n" + "VAID: " + _VAID
                + "\n" + "AAID: " + _AAID + "\n";
        Log.d(TAG, "onSupport: ids: \n" + idsMsg);

        // Only the OAID is passed on. The support and limit flags and the other IDs are just
        // logged.
        appIdsUpdater.onIdsValid(_OAID);
    }


    public interface AppIdsUpdater {
        void onIdsValid(String oaid);
    }


    /**
     * Prefers the downloaded certificate at getModelPath, despite the method's name. It falls back
     * to the asset only when that file is missing or empty, and then also starts a fresh download.
     * Each line is appended with a trailing newline. Any exception is printed, and the text read
     * so far is returned, possibly empty.
     */
    public static String loadPemFromAssetFile(Context context, String assetsFilePath) {
        BufferedReader reader = null;
        InputStreamReader inputStreamReader =null;
        StringBuilder sb = new StringBuilder();
        try {
                    String modelPath = OaidDownloadManager.getModelPath(ASSET_FILE_NAME_CERT, context);
                    File file = new File(modelPath);
                    if (!file.exists()||file.length()<=0) {
                        String defOaidLicVersion = PreferencesUtil.getPreferences(OaidDownloadManager.KEY_OAID_LIC_VERSION, OaidDownloadManager.OAID_LIC_VERSION);
                        PreferencesUtil.putPreferences(OaidDownloadManager.KEY_OAID_LIC_VERSION, OaidDownloadManager.OAID_LIC_VERSION);
                        OaidDownloadManager.downLoadLicenes(defOaidLicVersion, defOaidLicVersion);
                        inputStreamReader = new InputStreamReader(context.getResources().getAssets().open(assetsFilePath));
                    }else{
                        inputStreamReader = new InputStreamReader(new FileInputStream(file));
                    }

            reader = new BufferedReader(inputStreamReader);
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line).append("\n");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            // Each close has its own try, so a failure to close the stream still lets the reader
            // be closed.
            if (inputStreamReader != null) {
                try {
                    inputStreamReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
        return sb.toString();
    }
}
