package cn.j.athena.filter.inter;

/**
 * One GL pass: draws its input texture, into its own output texture when it has one (else -1).
 */
public interface IJGLFilter {
    String getName();

    void drawFrame();

    void setInputTexture(int textureId);

    int getOutputTexture();

    void release();
}
