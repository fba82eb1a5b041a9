package cn.j.muses.scene.inter;

/**
 * Face check results of a preview: an error code when no face is found, else the quality result.
 */
public interface IOnSceneFaceListener {
    void onUncheckFace(int error);

    void onCheckedFace(String value);
}
