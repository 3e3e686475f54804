/*
 * Stand-in for the push SDK's intent service (com.alibaba.sdk.android.push.
 * AliyunMessageIntentService). The push server can't be had; this does the SDK's part on the
 * device: the SDK starts the service with an Intent on ACTION_RECEIVE, laid out as for
 * MessageReceiver, and onHandleIntent turns it into the matching callback.
 */
package com.alibaba.sdk.android.push;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.Map;

public abstract class AliyunMessageIntentService extends IntentService {

    public static final String ACTION_RECEIVE = "com.alibaba.sdk.android.push.RECEIVE_SERVICE";

    public AliyunMessageIntentService() {
        super("AliyunMessageIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        final AliyunMessageIntentService service = this;
        new MessageReceiver() {
            @Override
            protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
                service.onNotification(context, title, summary, extraMap);
            }

            @Override
            protected void onMessage(Context context, CPushMessage message) {
                service.onMessage(context, message);
            }

            @Override
            protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
                service.onNotificationOpened(context, title, summary, extraMap);
            }

            @Override
            protected void onNotificationRemoved(Context context, String messageId) {
                service.onNotificationRemoved(context, messageId);
            }

            @Override
            protected void onNotificationReceivedInApp(Context context, String title, String summary,
                    Map<String, String> extraMap, int openType, String openActivity, String openUrl) {
                service.onNotificationReceivedInApp(context, title, summary, extraMap, openType, openActivity, openUrl);
            }

            @Override
            protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
                service.onNotificationClickedWithNoAction(context, title, summary, extraMap);
            }
        }.onReceive(this, intent);
    }

    protected abstract void onNotification(Context context, String title, String summary, Map<String, String> extraMap);

    protected abstract void onMessage(Context context, CPushMessage message);

    protected abstract void onNotificationOpened(Context context, String title, String summary, String extraMap);

    protected abstract void onNotificationRemoved(Context context, String messageId);

    protected abstract void onNotificationReceivedInApp(Context context, String title, String summary,
            Map<String, String> extraMap, int openType, String openActivity, String openUrl);

    protected abstract void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap);
}
