package cn.j.lib.utils;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import java.io.File;

public class MediaUtils {
    public static void deleteMediaFile(String path) {
        if (!TextUtils.isEmpty(path)) {
            new File(path).delete();
        }
    }

    public static boolean mediaFileExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean renameTo(String from, String to) {
        return new File(from).renameTo(new File(to));
    }

    /** In milliseconds; 0 when it can't be read. */
    public static int getVideoDuration(String path) {
        return readVideoNumber(path, MediaMetadataRetriever.METADATA_KEY_DURATION);
    }

    /** 0 x 0 when it can't be read. */
    public static ImageSize getVideoSize(String path) {
        return new ImageSize(readVideoNumber(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH),
                readVideoNumber(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
    }

    private static int readVideoNumber(String path, int key) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return Integer.parseInt(retriever.extractMetadata(key));
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing left to free
            }
        }
    }
}
