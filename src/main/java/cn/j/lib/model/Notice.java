/*
 * Banner data with setters for every field but getters only for the sender name, content and
 * acceptIconShow. senderId is a boxed Long, so it can stay null, while acceptIconShow defaults to
 * 0.
 */
package cn.j.lib.model;

import java.util.List;

/**
 * A notice shown as a banner: who sent it, its text and its images.
 */
public class Notice {
    private Long senderId;
    private String senderName;
    private String content;
    private int acceptIconShow;
    private List<String> imgs;

    public void setSenderId(Long senderId) {
        this.senderId = senderId;
    }

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getAcceptIconShow() {
        return acceptIconShow;
    }

    public void setAcceptIconShow(int acceptIconShow) {
        this.acceptIconShow = acceptIconShow;
    }

    /**
     * The given list is stored as passed, and null is kept as null.
     */
    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }
}
