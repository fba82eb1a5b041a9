package cn.j.faceunity;

import com.faceunity.core.entity.FUBundleData;
import com.faceunity.core.model.facebeauty.FaceBeauty;

/**
 * The beauty settings the camera screens start with.
 */
public class FaceBeautySource {
    public static FaceBeauty getDefaultFaceBeauty() {
        return new FaceBeauty(new FUBundleData("graphics/face_beautification.bundle"));
    }
}
