package cn.j.muses.scene.inter;

/**
 * Receives each camera preview frame (NV21).
 */
public interface IPreviewListener {
    void onFrame(byte[] data, int width, int height);
}
