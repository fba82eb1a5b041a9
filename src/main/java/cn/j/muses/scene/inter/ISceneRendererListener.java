package cn.j.muses.scene.inter;

import android.graphics.SurfaceTexture;

/**
 * What a scene renderer asks of and tells its owner.
 */
public interface ISceneRendererListener extends IOnSceneFaceListener {
    int getViewWidth();

    int getViewHeight();

    void onInitFaild(String result);

    void onRendererCreated();

    void onLayersCreated(SurfaceTexture surfaceTexture, int width, int height);
}
