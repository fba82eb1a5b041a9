/*
 * Converts face landmark points between view, frame and rotated image coordinates, and holds a
 * per-frame 106-point set still against small jitter. getPointsArray is the only part with state:
 * it converts each point in place, measures drift against the points kept from the last accepted
 * frame, and then either accepts the new set or hands back the kept one. It is synchronized
 * because lastfacepoints and notupdatecount carry over between calls. The static helpers only read
 * the first face of an STHumanAction and share nothing with that state.
 */
package cn.j.lib.utils.st;

import android.graphics.PointF;

import com.sensetime.stmobile.model.STHumanAction;
import com.sensetime.stmobile.model.STMobileFaceInfo;
import com.sensetime.stmobile.model.STPoint;

@Deprecated
public class FaceDetectUtils {

    /**
     * Points of the last accepted frame; a null at index 0 means nothing has been accepted yet.
     * The array holds the caller's PointF objects themselves, not copies.
     */
    private PointF[] lastfacepoints = new PointF[106];
    private int notupdatecount = 0;
    /**
     * Thresholds in pixels. While a set is held, a total drift over 600 or more than 10 moved
     * points replaces it. Right after an accept, a total over 150 is enough. A point counts as
     * moved when x or y shifts by more than 5.
     */
    private float stable_sum_pixel = 600.0f;
    private float moving_stable_sum_pixel = 150f;
    private float stable_pixel = 5.0f;
    private int stable_points_count = 10;

    /**
     * Writes the converted coordinates back into the caller's PointF objects. Null input returns
     * null. Arrays longer than 106 throw ArrayIndexOutOfBoundsException.
     */
    public synchronized PointF[] getPointsArray(PointF[] points, int w, int h, int viewW, int viewH, int frameW) {

        if (points == null) {
            return null;
        }
        float diffsum = 0f;
        int perchangecount = 0;
        PointF[] returnfacepoints = points;
        for (int i = 0; i < points.length; i++) {
            PointF temppoint = points[i];
            // Scales the frame aspect to the view height and compares it with the view width.
            // Example: w=480, h=640, viewW=1080, viewH=1920 gives 1440 > 1080, so factor=1.333
            // and dx=180.
            if ((w / (float) h) * viewH < viewW) {
                // The view is wider than the scaled frame, so only y shifts. Example: w=1080,
                // h=1920, viewW=1080, viewH=1800 gives 1012.5 < 1080 and dy=(1920-1800)/2=60, so
                // each y drops by 60.
                int dy = ((int) (viewW / (w / (float) h)) - viewH) / 2;
                temppoint.x = temppoint.x;
                temppoint.y = temppoint.y - dy;
            } else {
                float factor = (w / (float) h) * viewH / (float) viewW;
                int dx = ((int) ((w / (float) h) * viewH) - viewW) / 2;
                temppoint.x = temppoint.x * factor - dx;
                temppoint.y = temppoint.y * factor;
            }

            //缩放回帧的尺寸
            if (w != frameW) {
                float factor = 1.0f * frameW / w;
                temppoint.x = temppoint.x * factor;
                temppoint.y = temppoint.y * factor;
            }

            //和以前的点比较，比较漂移确定位置
            PointF lastv = lastfacepoints[i];
            if (lastv != null) {
                diffsum = diffsum + Math.abs(lastv.x - temppoint.x) + Math.abs(lastv.y - temppoint.y);
                perchangecount += getLargeChange(lastv, temppoint);
            }

        }
        // The first call always accepts. After that, the new set wins only on a large drift, so
        // the output stays still while the face jitters slightly.
        if (lastfacepoints[0] == null || islargeChangeByAll(diffsum, perchangecount, notupdatecount)) {
            //没记录过点或者变化较大，则记录
            lastfacepoints = copyarray(points);
            notupdatecount = 0;
        } else {
            notupdatecount++;
            returnfacepoints = copyarray(lastfacepoints);
        }
        return returnfacepoints;
    }

    private int getLargeChange(PointF lastpoint, PointF currentpoint) {
        int largeChange = 0;
        if (Math.abs(lastpoint.x - currentpoint.x) > stable_pixel ||
                Math.abs(lastpoint.y - currentpoint.y) > stable_pixel) {
            largeChange = 1;
        }
        return largeChange;
    }

    private PointF[] copyarray(PointF[] farr) {
        // Shallow copy into a fixed 106-slot array. Shorter input leaves trailing nulls, and
        // longer input throws.
        PointF[] retparr = new PointF[106];
        for (int i = 0; i < farr.length; i++) {
            retparr[i] = farr[i];
        }
        return retparr;
    }

    private boolean islargeChangeByAll(float diffsum, int perchangecount, int notupdatecount) {
        boolean isLarge = false;
        // Example: 106 points that each move 2 pixels in x give diffsum 212 and no moved points.
        // That counts as large right after an accept, but not while a set is being held.
        if (notupdatecount > 0) {
            if (diffsum > stable_sum_pixel || perchangecount > stable_points_count) {
                isLarge = true;
            }
        } else {
            if (diffsum > moving_stable_sum_pixel) {
                isLarge = true;
            }
        }
        return isLarge;
    }

    private PointF RotateDeg(PointF point, int w, int h, boolean isLeft) {
        float tempx = point.x;
        point.x = h - point.y;
        if (isLeft) {
            point.y = w - tempx;
        } else {
            point.y = tempx;
        }
        return point;
    }

    /**
     * 直接返回第一张人脸的106点位信息
     */
    public static PointF[] convert106Points(STHumanAction info) {
        if (info == null || info.faces == null || info.faces.length <= 0) {
            return null;
        }
        STPoint[] stPoints = info.faces[0].getFace().getPoints_array();
        PointF[] pointF = new PointF[stPoints.length];
        for (int j = 0; j < stPoints.length; j++) {
            pointF[j] = new PointF(stPoints[j].getX(), stPoints[j].getY());
        }
        return pointF;
    }

    /**
     * 获取对应尺寸下的106点位
     * 当scaleWidth或scaleHeight大于0且与输入尺寸不同时，点位按该宽高缩放
     *
     * @param info            检测结果
     * @param inputWidth      待检测图片的宽
     * @param inputHeight     待检测图片的高
     * @param scaleWidth      需要转换的新图片宽度
     * @param scaleHeight     需要转换的新图片高度
     * @param imgOrientaition 待检测图片的角度（0、90、180、270）
     */
    public static PointF[] scale106Points(STHumanAction info, int inputWidth, int inputHeight, int scaleWidth,
                                          int scaleHeight, int imgOrientaition) {
        if (info == null || info.faces == null || info.faceCount <= 0 || info.faces.length <= 0) {
            return null;
        }
        STPoint[] stPoints = info.faces[0].getFace().getPoints_array();
        PointF[] pointF = new PointF[stPoints.length];
        for (int j = 0; j < stPoints.length; j++) {
            float x;
            if (scaleWidth > 0 && scaleWidth != inputWidth) {
                x = stPoints[j].getX() * scaleWidth / inputWidth;
            } else {
                x = stPoints[j].getX();
            }

            float y;
            if (scaleHeight > 0 && scaleHeight != inputHeight) {
                y = stPoints[j].getY() * scaleHeight / inputHeight;
            } else {
                y = stPoints[j].getY();
            }

            // 转换成距离中心点的x y
            float normalX = (x / (float) scaleWidth - 0.5f) * 2;
            float normalY = (y / (float) scaleHeight - 0.5f) * 2;

            // 按角度旋转
            switch (imgOrientaition) {
                case 270:
                    pointF[j] = new PointF((normalY + 1f) / 2 * scaleHeight, (-normalX + 1f) / 2 * scaleWidth);
                    break;
                case 180:
                    pointF[j] = new PointF((-normalX + 1f) / 2 * scaleWidth, (-normalY + 1f) / 2 * scaleHeight);
                    break;
                case 90:
                    pointF[j] = new PointF((-normalY + 1f) / 2 * scaleHeight, (normalX + 1f) / 2 * scaleWidth);
                    break;
                case 0:
                default:
                    pointF[j] = new PointF(x, y);
                    break;
            }
        }
        return pointF;
    }

    public static boolean checkFaceAction(STMobileFaceInfo faceInfo, long action) {
        return faceInfo != null && (faceInfo.faceAction & action) > 0;
    }
}
