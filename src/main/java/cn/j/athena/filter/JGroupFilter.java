/*
 * Chains filters: in insertion order each one's output texture becomes the next one's input, and a
 * final gamma pass without an FBO draws the result into whatever framebuffer is bound.
 */
package cn.j.athena.filter;

import cn.j.athena.filter.inter.IJGLFilter;

import java.util.LinkedList;

/**
 * 滤镜组
 */
public class JGroupFilter implements IJGLFilter {

    private LinkedList<IJGLFilter> mFilterList;

    private IJGLFilter mShowFilter;

    /**
     * -1 until setInputTexture is called.
     */
    private int mInputTextureId = -1;

    public JGroupFilter(int width, int height) {
        mFilterList = new LinkedList<>();
        mShowFilter = new JBaseGammaFilter(width, height, false);
    }

    public void addFilter(IJGLFilter filter) {
        if (filter == null) {
            return;
        }
        mFilterList.add(filter);
    }

    /**
     * LinkedList.remove(int) throws IndexOutOfBoundsException when index ≥ size; only negative
     * indexes return false. Removing a filter doesn't release it.
     */
    public boolean removeFilter(int index) {
        if (index < 0) {
            return false;
        }
        return mFilterList.remove(index) != null;
    }

    public boolean removeFilter(IJGLFilter filter) {
        return mFilterList.remove(filter);
    }

    /**
     * This and removeFirst throw NoSuchElementException on an empty list rather than returning
     * false.
     */
    public boolean removeLast() {
        return mFilterList.removeLast() != null;
    }

    public boolean removeFirst() {
        return mFilterList.removeFirst() != null;
    }

    @Override
    public String getName() {
        return JGroupFilter.class.getSimpleName();
    }

    @Override
    public void drawFrame() {
        // With no filters added, the display pass samples the group's input directly.
        int textureId = mInputTextureId;
        // 按添加顺序执行滤镜
        for (IJGLFilter filter : mFilterList) {
            filter.setInputTexture(textureId);
            filter.drawFrame();
            textureId = filter.getOutputTexture();
        }

        // 显示滤镜
        mShowFilter.setInputTexture(textureId);
        mShowFilter.drawFrame();
    }

    @Override
    public void release() {
        // The group releases every filter still in the list; afterwards the list and display
        // filter are null, so the group can't draw again.
        for (IJGLFilter filter : mFilterList) {
            filter.release();
        }
        mFilterList.clear();
        mFilterList = null;

        mShowFilter.release();
        mShowFilter = null;
    }

    @Override
    public void setInputTexture(int textureId) {
        mInputTextureId = textureId;
    }

    @Override
    public int getOutputTexture() {
        // The display filter has no FBO, so this returns -1.
        return mShowFilter.getOutputTexture();
    }
}
