package com.faceunity.core.media.photo;

import android.graphics.Bitmap;

/** Stand-in for FaceUnity's photo callback (FaceUnity core SDK). */
public interface OnPhotoRecordingListener {
    void onRecordSuccess(Bitmap bitmap);
}
