package cn.j.muses.model;

import com.sensetime.stmobile.model.STPoint;
import com.sensetime.stmobile.model.STRect;

/**
 * A detected face as Unity and the quality check read it (JSON through Gson): the fields carry
 * SenseTime's STMobile106 names.
 */
public class STFace106 {
    private STRect rect;
    private float score;
    private STPoint[] points_array;
    private float[] visibility_array;
    private float yaw;
    private float pitch;
    private float roll;
    private float eye_dist;
    private int ID;

    public STFace106(STRect rect, float score, STPoint[] points, float yaw, float pitch, float roll, float eyeDist,
                     int id, float[] visibility) {
        this.rect = rect;
        this.score = score;
        this.points_array = points;
        this.yaw = yaw;
        this.pitch = pitch;
        this.roll = roll;
        this.eye_dist = eyeDist;
        this.ID = id;
        this.visibility_array = visibility;
    }

    public STRect getRect() {
        return rect;
    }
}
