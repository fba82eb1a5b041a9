package cn.j.lib.jni;

/**
 * Stand-in for the game's missing native library (JNI): the photo quality check. It has no face
 * model; it scores the picture 0-100 by the mean brightness of its luma plane and reports no
 * error. The answer is two numbers split by a space, in the order each mode's caller reads them:
 * 1011 (camera preview) error first, 1010 (picture) score first.
 */
public class YoyoJni {
    public static String getImageQuality(byte[] nv21, String faceJson, String detectParams, int width, int height,
                                         int type, int mode) {
        long sum = 0;
        int count = nv21 == null ? 0 : Math.min(nv21.length, width * height);
        for (int i = 0; i < count; i++) {
            sum += nv21[i] & 0xff;
        }
        int score = count == 0 ? 0 : (int) (sum * 100 / (255L * count));
        return mode == 1011 ? "0 " + score : score + " 0";
    }
}
