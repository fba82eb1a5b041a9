package com.faceunity.core.entity;

/** Stand-in for FaceUnity's frame output (FaceUnity core SDK): the rendered texture and its size. */
public class FURenderOutputData {
    private final FUTexture texture;

    public FURenderOutputData(int texId, int width, int height) {
        texture = new FUTexture(texId, width, height);
    }

    public FUTexture getTexture() {
        return texture;
    }

    public static class FUTexture {
        private final int texId;
        private final int width;
        private final int height;

        FUTexture(int texId, int width, int height) {
            this.texId = texId;
            this.width = width;
            this.height = height;
        }

        public int getTexId() {
            return texId;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
