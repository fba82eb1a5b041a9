package cn.j.lib.utils;

import android.text.TextUtils;
import android.util.Log;

import cn.j.lib.JcnApplication;
import cn.j.lib.net2.HttpApi;

import com.sensetime.stmobile.utils.STUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SenstimeManager {
    /**
     * Default version used when nothing is stored; a caller passing this same URL never triggers a
     * download on a fresh install.
     */
    public final static String SENTIME_LIC_VERSION = "http://static.app.example/other/biz/171227/1652/3a133926eae311e7.a";
    public final static String KEY_SENTIME_LIC_VERSION = "KEY_SENTIME_LIC_VERSION";

    public static void checkSensTimeLic(final String localVersionUrl) {
        try {
            if (TextUtils.isEmpty(localVersionUrl)) {
                return;
            }
            String version = PreferencesUtil.getPreferences(KEY_SENTIME_LIC_VERSION, SENTIME_LIC_VERSION);
            // The empty check treats a stored empty string like no value, so it falls back to the
            // constant.
            if (!localVersionUrl.equals(TextUtils.isEmpty(version) ? SENTIME_LIC_VERSION : version)) {
                // The same URL is both downloaded and stored as the version marker, so the stored
                // version identifies the file by its address.
                downLoadLicenes(localVersionUrl, localVersionUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only a true result from the disk write updates the stored version; network or mapping errors
     * reach onError and are just logged.
     */
    public static void downLoadLicenes(String url, final String localVersionUrl) {
        HttpApi.getInstance().downloadFileFromNet(url)
                .subscribeOn(Schedulers.io())
                .map(new Func1<ResponseBody, Boolean>() {
                    @Override
                    public Boolean call(ResponseBody responseBody) {
                        //下载并将文件存入指定路径
                        return writeResponseBodyToDisk(responseBody, STUtils.getModelPath("SENSEME_106.lic", JcnApplication.getAppContext()));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("down", "下载lic失败" + e.getMessage());
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            PreferencesUtil.putPreferences(KEY_SENTIME_LIC_VERSION, localVersionUrl);
                        }
                    }
                });
    }

    /**
     * Copies the body in 4096-byte chunks until read returns -1, overwriting any existing file at
     * filePath. Returns false on any IOException while reading, writing or closing.
     */
    private static boolean writeResponseBodyToDisk(ResponseBody body, String filePath) {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            byte[] fileReader = new byte[4096];
            body.contentLength();
            inputStream = body.byteStream();
            outputStream = new FileOutputStream(filePath);
            while (true) {
                int read = inputStream.read(fileReader);
                if (read == -1) {
                    break;
                }
                outputStream.write(fileReader, 0, read);
            }
            outputStream.flush();
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            // Returning from finally overrides the try's result: if the copy returns true but a
            // close throws, the method returns false.
            try {
                {
                    if (inputStream != null) {
                        inputStream.close();
                    }
                    if (outputStream != null) {
                        outputStream.close();
                    }
                }
            } catch (IOException e) {
                return false;
            }
        }
    }
}
