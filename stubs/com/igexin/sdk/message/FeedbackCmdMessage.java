package com.igexin.sdk.message;

/**
 * Stand-in for Getui's feedback result (action 10006). The push stand-in sends no feedback, as
 * nothing here asks for it.
 */
public class FeedbackCmdMessage extends GTCmdMessage {
    private String appid;
    private String taskId;
    private String actionId;
    private String result;
    private String clientId;
    private long timeStamp;

    public FeedbackCmdMessage() {
        super(10006);
    }

    public String getAppid() {
        return appid;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getActionId() {
        return actionId;
    }

    public String getResult() {
        return result;
    }

    public String getClientId() {
        return clientId;
    }

    public long getTimeStamp() {
        return timeStamp;
    }
}
