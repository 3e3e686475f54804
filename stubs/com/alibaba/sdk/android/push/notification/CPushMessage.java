/*
 * Stand-in for the push SDK's message (com.alibaba.sdk.android.push.notification.CPushMessage):
 * one pass-through message as the SDK delivers it.
 */
package com.alibaba.sdk.android.push.notification;

public class CPushMessage {

    private String appId;
    private String content;
    private String messageId;
    private String title;
    private String traceInfo;

    public CPushMessage(String appId, String messageId, String title, String content, String traceInfo) {
        this.appId = appId;
        this.messageId = messageId;
        this.title = title;
        this.content = content;
        this.traceInfo = traceInfo;
    }

    public String getAppId() {
        return appId;
    }

    public String getContent() {
        return content;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getTitle() {
        return title;
    }

    public String getTraceInfo() {
        return traceInfo;
    }
}
