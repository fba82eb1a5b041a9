package com.sensetime.stmobile.model;

/** Stand-in for SenseTime's landmark point (SenseME SDK). */
public class STPoint {
    private float x;
    private float y;

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    void set(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
