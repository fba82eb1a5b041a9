/*
 * Preview quality tiers (low, mid, mHeight, height), each mapped to a preview width, a 16:9
 * height, a detect size and a 4:3 camera size choice. detectPreviewLevel picks a tier by parsing a
 * chip model number out of the CPU info "Hardware" string. The size methods then map a chosen tier
 * to pixel sizes.
 */
package cn.j.muses.meida;

import android.graphics.Point;
import android.hardware.Camera;

import cn.j.lib.utils.CollectionUtils;
import cn.j.lib.utils.DeviceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Camera preview 配置等级
 **/
public enum CameraPreviewLevel {
    low, mid, height, mHeight;

    /**
     * Switches on the argument rather than the receiver, hence calls like level.getWidth(level).
     */
    public int getWidth(CameraPreviewLevel level) {
        switch (level) {
            case mid:
                return 540;
            case mHeight:
                return 720;
            case height:
                return 1080;
            case low:
            default:
                return 480;
        }
    }

    /**
     * For mid, mHeight and height the result is the getWidth value times 16/9 (540 → 960); low's
     * 480x640 pair is 4:3 instead.
     */
    public int getHeightBy169(CameraPreviewLevel level) {
        switch (level) {
            case mid:
                return 960;
            case mHeight:
                return 1280;
            case height:
                return 1920;
            case low:
            default:
                return 640;
        }
    }

    /**
     * Keeps only exact 4:3 sizes and compares each height against the tier width. One dMin is
     * shared by the at-or-above and below branches, so the result depends on list order. For mid
     * (540), [960x720, 640x480] returns (720, 960), but the reversed list returns (480, 640).
     */
    public Point getHeightBy43(List<Camera.Size> list, CameraPreviewLevel level) {
        //尝试获取4:3 size
        int size = level.getWidth(level);
        List<Camera.Size> list2 = new ArrayList<>();
        for (Camera.Size s : list) {
            if (s.height > s.width) {
                // Exact float comparison: 640/480 passes because both quotients round to the same
                // float. Square sizes match neither branch.
                if (((float) s.height / (float) s.width) == (4f / 3)) {
                    list2.add(s);
                }
            } else {
                if (s.width > s.height) {
                    if ((float) s.width / (float) s.height == (4f / 3)) {
                        list2.add(s);
                    }
                }
            }
        }
        if (!CollectionUtils.isEmpty(list2)) {
            int dMin = Integer.MAX_VALUE;
            int min = 0, h = size, h2 = size, min2 = 0;
            for (Camera.Size s : list2) {
                int diffAbove = s.height - size;
                if (diffAbove >= 0 && diffAbove <= dMin) {
                    min = s.width;
                    h = s.height;
                    dMin = diffAbove;
                }
                int diffBelow = size - s.height;

                if (diffBelow >= 0 && diffBelow <= dMin) {
                    min2 = s.width;
                    h2 = s.height;
                    dMin = diffBelow;
                }
            }
            // The Point holds height in x and width in y. null is returned when no 4:3 size exists
            // or no candidate was recorded.
            if (min > 0) {
                return new Point(h, min);
            } else {
                if (min2 > 0) {
                    return new Point(h2, min2);
                }
            }
        }
        return null;
    }

    public int getDetectSize() {
        switch (this) {
            case low:
                return 160;
            case mHeight:
                return 320;
            case height:
                return 400;
            case mid:
                return 240;
        }
        return 400;
    }

    /**
     * Returns low on any exception, such as too few or non-numeric characters after a prefix.
     * Returns height when there is no Hardware entry, and mHeight when no known prefix matches.
     */
    public static CameraPreviewLevel detectPreviewLevel() {
        try {
            Map<String, String> deviceInfo = DeviceUtil.getCpuInfoMap();
            // e.g. Hardware	: Qualcomm Technologies, Inc SDM660
            if (deviceInfo != null && deviceInfo.containsKey("Hardware")) {
                String info = deviceInfo.get("Hardware");
                //如果是高通 CPU
                if (info.contains("MSM")) {
                    int start = info.indexOf("MSM");
                    // Reads the four characters after "MSM": 8996 gives height, 8974 gives
                    // mHeight, 8953 gives mid.
                    int model = Integer.valueOf(info.subSequence(start + 3, start + 7).toString());
                    if (model >= 8994) {
                        // high
                        return height;
                    } else if (model > 8953) {
                        // mid height
                        return mHeight;
                    }
                    return mid;
                } else if (info.contains("SDM")) {
                    int start = info.indexOf("SDM");
                    // Three digits after "SDM": "SDM660" gives 660, which is height.
                    int model = Integer.valueOf(info.subSequence(start + 3, start + 6).toString());
                    if (model >= 630) {
                        return height;
                    }
                    return mHeight;
                } else if (info.contains("MT")) {
                    int start = info.indexOf("MT");
                    int mode = Integer.valueOf(info.subSequence(start + 2, start + 6).toString());
                    if (mode >= 6771) {
                        return height;
                    } else if (mode >= 6755) {
                        return mHeight;
                    } else
                        return mid;
                } else if (info.contains("Exynos")) {
                    int s = info.indexOf("Exynos");
                    // Skips the character after "Exynos": "Exynos 7420" reads "7420", which is
                    // mHeight.
                    int mode = Integer.valueOf(info.subSequence(s + 7, s + 11).toString());
                    if (mode >= 7580) {
                        return height;
                    } else if (mode >= 5433) {
                        return mHeight;
                    } else
                        return mid;
                } else if (info.contains("Kirin")) {
                    int s = info.indexOf("Kirin");
                    // Reads three characters after "Kirin" and one separator: "Kirin 970" gives
                    // 970, which is height.
                    int model = Integer.valueOf(info.subSequence(s + 6, s + 9).toString());
                    if (model >= 955) {//960,970（海思）
                        return height;
                    } else if (model >= 655) {//Kirin 655
                        return mHeight;
                    }
                    return mid;
                }
                return mHeight;
            } else {
                return height;
            }
        } catch (Exception e) {
            return low;
        }
    }
}
