package cn.j.muses.scene.inter;

import java.nio.ByteBuffer;

/**
 * Face points plus the body segmentation mask and the scene's default texture.
 */
public interface IFaceDetectExListener extends IFaceDetectListener {
    Body getBody();

    int getDefaultTexture();

    class Body {
        public ByteBuffer data;
        public int width;
        public int height;
    }
}
