/*
 * Stand-in for the push SDK's receiver (com.alibaba.sdk.android.push.MessageReceiver). The push
 * server can't be had; this does the SDK's part on the device: the SDK delivers each push event as
 * a broadcast on ACTION_RECEIVE, its kind in EXTRA_EVENT, and onReceive turns it into the matching
 * callback.
 */
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.HashMap;
import java.util.Map;

public abstract class MessageReceiver extends BroadcastReceiver {

    public static final String ACTION_RECEIVE = "com.alibaba.sdk.android.push.RECEIVE";
    public static final String EXTRA_EVENT = "event";
    public static final String EVENT_NOTIFICATION = "notification";
    public static final String EVENT_MESSAGE = "message";
    public static final String EVENT_OPENED = "opened";
    public static final String EVENT_REMOVED = "removed";
    public static final String EVENT_IN_APP = "inApp";
    public static final String EVENT_NO_ACTION = "clickedNoAction";

    @Override
    public void onReceive(Context context, Intent intent) {
        String title = intent.getStringExtra("title");
        String summary = intent.getStringExtra("summary");
        String event = String.valueOf(intent.getStringExtra(EXTRA_EVENT));
        switch (event) {
            case EVENT_NOTIFICATION:
                onNotification(context, title, summary, extras(intent));
                break;
            case EVENT_MESSAGE:
                onMessage(context, new CPushMessage(intent.getStringExtra("appId"), intent.getStringExtra("messageId"),
                        title, intent.getStringExtra("content"), intent.getStringExtra("traceInfo")));
                break;
            case EVENT_OPENED:
                onNotificationOpened(context, title, summary, intent.getStringExtra("extraMap"));
                break;
            case EVENT_REMOVED:
                onNotificationRemoved(context, intent.getStringExtra("messageId"));
                break;
            case EVENT_IN_APP:
                onNotificationReceivedInApp(context, title, summary, extras(intent), intent.getIntExtra("openType", 0),
                        intent.getStringExtra("openActivity"), intent.getStringExtra("openUrl"));
                break;
            case EVENT_NO_ACTION:
                onNotificationClickedWithNoAction(context, title, summary, intent.getStringExtra("extraMap"));
                break;
            default:
                break;
        }
    }

    /** The notification's extras, delivered as a Bundle of strings under "extras". */
    private static Map<String, String> extras(Intent intent) {
        Map<String, String> map = new HashMap<>();
        Bundle bundle = intent.getBundleExtra("extras");
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                map.put(key, bundle.getString(key));
            }
        }
        return map;
    }

    protected abstract void onNotification(Context context, String title, String summary, Map<String, String> extraMap);

    protected abstract void onMessage(Context context, CPushMessage message);

    protected abstract void onNotificationOpened(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationRemoved(Context context, String messageId);

    protected abstract void onNotificationReceivedInApp(Context context, String title, String summary,
            Map<String, String> extraMap, int openType, String openActivity, String openUrl);

    protected abstract void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap);
}
