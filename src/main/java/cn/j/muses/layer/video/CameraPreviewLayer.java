/*
 * Draws camera frames that arrive through a SurfaceTexture bound to an external OES texture. Each
 * frame is latched with updateTexImage and its transform is copied into videoTextureTransform. It
 * is then drawn by the parent MultiLayer when one is set, or by this layer's own draw.
 */
package cn.j.muses.layer.video;

import android.graphics.SurfaceTexture;

import cn.j.muses.layer.MultiLayer;
import cn.j.muses.utils.TextureHelper2;

public class CameraPreviewLayer extends VideoLayer {
    private static final String TAG = "CameraPreviewLayer";
    private final boolean debug = true;

    public CameraPreviewLayer(int lWidth, int lHeight, int sWidth, int sHeight) {
        super(lWidth, lHeight, sWidth, sHeight);
    }

    @Override
    public void shouldDrawFrame(SurfaceTexture mVideoTexture, int innerTexture) {
        if (!isDestroy && !drawerUnavailable()) {
            if (mVideoTexture == null)
                return;
            try {
                mVideoTexture.updateTexImage();
                mVideoTexture.getTransformMatrix(videoTextureTransform);
                drawFrames(innerTexture);
            } catch (Exception e) {
                if (debug)
                    e.printStackTrace();
            }
        }
    }

    private void drawFrames(int innerTexture) {
        if (getParent() != null) {
            ((MultiLayer) getParent()).draw(innerTexture);
        } else {
            draw();
        }
    }

    @Override
    protected void initVidoSurfaceTexture() {
        textures = TextureHelper2.getExternalOESTextureID();
        videoTexture = new SurfaceTexture(textures[0]);
    }
}
