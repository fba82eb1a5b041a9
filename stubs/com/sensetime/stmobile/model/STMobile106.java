/*
 * Nothing here sets these fields, so the getters give null or 0, while the SDK's detector fills
 * them.
 */
package com.sensetime.stmobile.model;

/** Stand-in for SenseTime's 106-point face (SenseME SDK): box, score, points and pose. */
public class STMobile106 {
    private STRect rect;
    private float score;
    private STPoint[] points_array;
    private float[] visibility_array;
    private float yaw;
    private float pitch;
    private float roll;
    private float eye_dist;
    private int ID;

    public STRect getRect() {
        return rect;
    }

    public float getScore() {
        return score;
    }

    public STPoint[] getPoints_array() {
        return points_array;
    }

    public float[] getVisibilityArray() {
        return visibility_array;
    }

    public float getYaw() {
        return yaw;
    }

    public float getPitch() {
        return pitch;
    }

    public float getRoll() {
        return roll;
    }

    public float getEye_dist() {
        return eye_dist;
    }

    public int getID() {
        return ID;
    }
}
