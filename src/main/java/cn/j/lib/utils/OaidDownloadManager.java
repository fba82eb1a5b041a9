/*
 * Keeps a downloaded certificate file in step with a certificate URL, using the URL itself as the
 * version. The preference under KEY_OAID_LIC_VERSION holds the URL whose file was last written,
 * and checkOaidLic starts a download only when a different URL arrives. The body is streamed on
 * the io scheduler into the app's external files directory, under the certificate name that
 * OaidHelper reads. The preference is updated on the main thread, and only after the write reports
 * success.
 */
package cn.j.lib.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.j.lib.JcnApplication;
import cn.j.lib.net2.HttpApi;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class OaidDownloadManager {

    public static final String OAID_LIC_VERSION = "https://cdn.example/other/oaid/20211217/1115/cert.pem";
    public static final String KEY_OAID_LIC_VERSION = "KEY_OAID_LIC_VERSION";

    /**
     * Empty or null URLs are ignored, and any exception is printed rather than thrown, so callers
     * need no error handling.
     */
    public static void checkOaidLic(String newOaidLicUrl) {
        try {
            if (TextUtils.isEmpty(newOaidLicUrl)) {
                return;
            }

            // With nothing stored, the built-in URL counts as current, so passing OAID_LIC_VERSION
            // on a fresh install downloads nothing.
            String cacheLicUrl = PreferencesUtil.getPreferences(KEY_OAID_LIC_VERSION, OAID_LIC_VERSION);
            if (TextUtils.isEmpty(cacheLicUrl)) {
                cacheLicUrl = OAID_LIC_VERSION;
            }
            if (!newOaidLicUrl.equals(cacheLicUrl)) {
                // The new URL serves both as the download source and as the version stored on
                // success.
                downLoadLicenes(newOaidLicUrl, newOaidLicUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void downLoadLicenes(String url, final String newLicVersion) {
        HttpApi.getInstance().downloadFileFromNet(url).subscribeOn(Schedulers.io()).map(new Func1<ResponseBody, Boolean>() {
            @Override
            public Boolean call(ResponseBody responseBody) {
                // The write runs inside map on the io thread, which keeps disk work off the main
                // thread. Its boolean result becomes the onNext value.
                return writeResponseBodyToDisk(responseBody, getModelPath(OaidHelper.ASSET_FILE_NAME_CERT, JcnApplication.getAppContext()));
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed request, or an exception thrown during the write, is only logged. The
                // stored version stays unchanged, so a later check tries again.
                Log.d("down", "下载lic失败" + e.getMessage());
            }

            @Override
            public void onNext(Boolean written) {
                // A write that returns false also leaves the version unchanged.
                if (written) {
                    PreferencesUtil.putPreferences(KEY_OAID_LIC_VERSION, newLicVersion);
                }
            }
        });


    }


    private static boolean writeResponseBodyToDisk(ResponseBody responseBody, String path) {
        InputStream inputStream = null;
        OutputStream outputStream = null;

        try {
            // Copies in 4096-byte chunks until read returns -1 at the end of the stream. An empty
            // body produces an empty file and still returns true.
            byte[] buffer = new byte[4096];
            responseBody.contentLength();

            inputStream = responseBody.byteStream();
            outputStream = new FileOutputStream(path);

            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }

            outputStream.flush();

            return true;
        } catch (IOException e) {
            return false;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                // 关闭流失败时视为写入失败
                return false;
            }
        }
    }


    /**
     * Returns null when getExternalFilesDir returns null, that is, when external storage is
     * unavailable.
     */
    public static String getModelPath(String modelName, Context context) {
        String path = null;
        File file = context.getApplicationContext().getExternalFilesDir(null);
        if (file != null) {
            path = file.getAbsolutePath() + File.separator + modelName;
        }
        return path;
    }

}
