package com.sensetime.stmobile.model;

/**
 * Stand-in for SenseTime's detection result (SenseME SDK): the faces found, the segmentation
 * image, and the SDK's helpers that rotate or mirror a result into another image orientation.
 */
public class STHumanAction {
    public STMobileFaceInfo[] faces;
    public int faceCount;
    public STImage image;

    public STMobileFaceInfo[] getFaceInfos() {
        return faceCount == 0 ? null : faces;
    }

    /**
     * Turns the points of a result detected in a width x height image clockwise by orientation
     * quarter turns (1 = 90, 2 = 180, 3 = 270).
     */
    public static STHumanAction humanActionRotate(int width, int height, int orientation, boolean rotateBackground,
                                                  STHumanAction action) {
        return transform(action, width, height, orientation & 3);
    }

    /** Mirrors the points of a result left to right in an image of the given width. */
    public static STHumanAction humanActionMirror(int width, STHumanAction action) {
        return transform(action, width, 0, -1);
    }

    private static STHumanAction transform(STHumanAction action, int width, int height, int turns) {
        if (action == null || action.faces == null) {
            return action;
        }
        for (STMobileFaceInfo info : action.faces) {
            STMobile106 face = info.getFace();
            if (face == null || face.getPoints_array() == null) {
                continue;
            }
            for (STPoint p : face.getPoints_array()) {
                float x = p.getX(), y = p.getY();
                if (turns == -1) {
                    p.set(width - x, y);
                } else if (turns == 1) {
                    p.set(height - y, x);
                } else if (turns == 2) {
                    p.set(width - x, height - y);
                } else if (turns == 3) {
                    p.set(y, width - x);
                }
            }
            if (face.getRect() != null) {
                face.getRect().fit(face.getPoints_array());
            }
        }
        return action;
    }
}
