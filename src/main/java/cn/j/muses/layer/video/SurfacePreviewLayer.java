/*
 * Abstract GLLayer for layers fed by a SurfaceTexture. Subclasses supply the texture and the
 * per-frame drawing, and an optional parent layer can be stored so that a containing layer
 * performs the draw instead.
 */
package cn.j.muses.layer.video;

import android.graphics.SurfaceTexture;

import cn.j.muses.layer.GLLayer;

public abstract class SurfacePreviewLayer extends GLLayer {
    private GLLayer parent;

    public SurfacePreviewLayer(String vertexShader, String fragmnetShader, int lWidth, int lHeight) {
        super(vertexShader, fragmnetShader, lWidth, lHeight);
    }

    public SurfacePreviewLayer(int lWidth, int lHeight) {
        super(lWidth, lHeight);
    }

    public abstract void shouldDrawFrame(SurfaceTexture mVideoTexture, int innerTexture);

    public abstract SurfaceTexture getVideoTexture();

    // for multi layer inner draw
    public void setParent(GLLayer layer) {
        parent = layer;
    }

    public GLLayer getParent() {
        return parent;
    }
}
