package cn.j.muses.scene.inter;

import android.graphics.PointF;

/**
 * The latest face: its 106 points in the layer's pixels (null when there is no face) and its
 * actions.
 */
public interface IFaceDetectListener {
    PointF[] getFace106Points();

    PointF[] getOriginFace106Points();

    boolean checkBrowJump();

    boolean checkMouthAh();
}
