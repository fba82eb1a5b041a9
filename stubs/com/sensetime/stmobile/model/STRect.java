package com.sensetime.stmobile.model;

import android.graphics.Rect;

/** Stand-in for SenseTime's face box (SenseME SDK). */
public class STRect {
    private int left;
    private int top;
    private int right;
    private int bottom;

    public Rect getRect() {
        return new Rect(left, top, right, bottom);
    }

    /** Sets the box around the given points, as the SDK's rotate and mirror helpers leave it. */
    void fit(STPoint[] points) {
        if (points == null || points.length == 0) {
            return;
        }
        float l = Float.MAX_VALUE, t = Float.MAX_VALUE, r = -Float.MAX_VALUE, b = -Float.MAX_VALUE;
        for (STPoint p : points) {
            l = Math.min(l, p.getX());
            t = Math.min(t, p.getY());
            r = Math.max(r, p.getX());
            b = Math.max(b, p.getY());
        }
        left = (int) l;
        top = (int) t;
        right = (int) r;
        bottom = (int) b;
    }
}
