/*
 * Contract for a GL drawing target: size, context binding, layered drawing, buffer swap, release.
 */
package cn.j.muses;

import cn.j.muses.layer.MultiLayer;

public interface IEGLProcessor {

    int getWidth();

    int getHeight();

    void makeCurrent();

    boolean dispatchDraw(MultiLayer multiLayer, int textureID);

    void swap();

    void release();

}
