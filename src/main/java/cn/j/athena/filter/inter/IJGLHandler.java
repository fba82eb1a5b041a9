package cn.j.athena.filter.inter;

/**
 * Looks up a program's handles once, and draws with them each frame.
 */
public interface IJGLHandler {
    void onInitHandle(int programHandle);

    void onHandleDraw();
}
