package com.igexin.sdk.message;

import java.io.Serializable;

/** Stand-in for Getui's command result: the action code says which command it answers. */
public class GTCmdMessage implements Serializable {
    private final int action;

    public GTCmdMessage(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }
}
