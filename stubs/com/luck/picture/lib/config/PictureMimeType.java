package com.luck.picture.lib.config;

/** Stand-in for the PictureSelector fork's media types and path helpers. */
public final class PictureMimeType {
    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }

    public static boolean isHttp(String path) {
        return path != null && (path.startsWith("http://") || path.startsWith("https://"));
    }

    /** The picture suffix of a path or URL (".jpg", ".png", ...); ".png" when it has none it knows. */
    public static String getLastImgType(String path) {
        int dot = path == null ? -1 : path.lastIndexOf('.');
        String suffix = dot < 0 ? "" : path.substring(dot).toLowerCase();
        switch (suffix) {
            case ".jpg":
            case ".jpeg":
            case ".png":
            case ".webp":
            case ".gif":
            case ".bmp":
                return suffix;
            default:
                return ".png";
        }
    }
}
