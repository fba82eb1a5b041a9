package cn.j.muses.scene.inter;

/**
 * Life cycle of a scene renderer.
 */
public interface ISceneRenderer {
    void prepare();

    void start();

    void stop();

    void destory();
}
