package cn.j.muses.scene.inter;

import cn.j.muses.layer.MultiLayer;

import com.sensetime.stmobile.model.STHumanAction;

/**
 * What layers get from the scene that draws them: its root layer, its default texture, its clock
 * and its GL thread.
 */
public interface ISceneDrawer {
    MultiLayer getDrawLayer();

    int getDefaultTexture();

    long getCurrTime();

    long getStartTime();

    void queueEvent(Runnable runnable);

    STHumanAction actionDetect();

    boolean hasDisableThread();
}
