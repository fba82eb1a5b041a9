package com.sensetime.stmobile.model;

/** Stand-in for SenseTime's per-face result (SenseME SDK): the 106-point face and its action bits. */
public class STMobileFaceInfo {
    public STMobile106 face106;
    public long faceAction;

    public STMobile106 getFace() {
        return face106;
    }
}
