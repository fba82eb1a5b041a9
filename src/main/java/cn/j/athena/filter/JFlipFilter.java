package cn.j.athena.filter;

/**
 * Draws the input upside down, e.g. to show a texture uploaded from a bitmap (top row first) the
 * right way up.
 */
public class JFlipFilter extends JBaseFilter {
    private static final String FLIP_VERTEX_SHADER =
            "attribute vec4 position;\n" +
                    "attribute vec4 inputTextureCoordinate;\n" +
                    "varying vec2 textureCoordinate;\n" +
                    "void main()\n" +
                    "{\n" +
                    "    gl_Position = position;\n" +
                    "    textureCoordinate = vec2(inputTextureCoordinate.x, 1.0 - inputTextureCoordinate.y);\n" +
                    "}";

    public JFlipFilter(int width, int height, boolean enableFbo) {
        super(FLIP_VERTEX_SHADER, FRAGMENT_SHADER, width, height, enableFbo);
    }
}
