package com.igexin.sdk.message;

/** Stand-in for Getui's notification message; the push stand-in shows no notifications. */
public class GTNotificationMessage {
}
