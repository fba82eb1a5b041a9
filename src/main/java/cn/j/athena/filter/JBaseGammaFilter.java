/*
 * Pass-through filter whose fragment shader raises every channel, alpha included, to the power
 * 1/2.2; a channel value of 0.25 becomes about 0.53.
 */
package cn.j.athena.filter;

public class JBaseGammaFilter extends JBaseFilter {
    protected static String FRAGMENT_GAMMA_SHADER = "precision lowp float;\n" +
            "varying vec2 textureCoordinate;\n" +
            "uniform sampler2D inputImageTexture;\n" +
            " \n" +
            " void main()\n" +
            " {\n" +
            "    vec4 color = texture2D(inputImageTexture, textureCoordinate);\n" +
            "    vec4 result = pow(color, vec4(1.0 / 2.2));\n" +
            "    gl_FragColor = result;\n" +
            " }";

    public JBaseGammaFilter(int width, int height, boolean enableFbo) {
        super(VERTEX_SHADER, FRAGMENT_GAMMA_SHADER, width, height, enableFbo);
    }
}
