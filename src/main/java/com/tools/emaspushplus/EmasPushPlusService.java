/*
 * Runs as an intent service and turns push SDK callbacks into broadcasts. Four callbacks each
 * build a JSONObject: notification arrival, pass-through message, notification opened and
 * notification removed. The JSON is then handed to sendBroadcast under an event name.
 * sendBroadcast puts status, code, msg, eventType and the JSON string into an Intent on
 * EVENTRECEIVED_ACTION, limited to this app's package, for listeners to filter on. The in-app and
 * no-action click callbacks do nothing.
 */
package com.tools.emaspushplus;

import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.AliyunMessageIntentService;
import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EmasPushPlusService extends AliyunMessageIntentService {
    public static final String REC_TAG = "receiver";
    /**
     * Both this class and EmasPushPlusMessageReceiver use this exact action string, so one
     * listener receives events from both paths. The field is not final, so reassigning it
     * redirects later broadcasts.
     */
    public static String EVENTRECEIVED_ACTION = "com.tools.emaspushplus.eventreceived";

    @Override
    protected void onNotificationReceivedInApp(Context context, String title, String summary, Map<String, String> map, int openType,
            String openActivity, String openUrl) {
        //APP内接收通知时的回调
    }

    @Override
    protected void onNotificationClickedWithNoAction(Context context, String title, String summary, String extraMap) {
        //无动作通知点击时的回调
    }

    /**
     * Each entry of the extras map is copied into outData. For example, map {id=7} with title "A"
     * yields {"title":"A","summary":...,"data":"{\"id\":\"7\"}"}.
     */
    @Override
    protected void onNotification(Context context, String title, String summary, Map<String, String> map) {
        //通知到达时的回调
        JSONObject result = new JSONObject();
        try {
            result.put("title", title);
            result.put("summary", summary);
            JSONObject outData = new JSONObject();
            for (Map.Entry<String, String> entry : map.entrySet()) {
                outData.put(entry.getKey(), entry.getValue());
            }

            // The extras travel as a serialized JSON string inside the outer object, so a consumer
            // parses twice.
            result.put("data", outData.toString());

        } catch (JSONException e) {
            // A failed put is only logged. Control still falls through to the broadcast with a
            // partly filled object.
            e.printStackTrace();
        }

        sendBroadcast(context, true, 0, "onReceiveNotification", "onReceiveNotification", result);
    }

    @Override
    protected void onMessage(Context context, CPushMessage cPushMessage) {
        //Push和透传消息接收时的回调
        String appId = cPushMessage.getAppId();
        String content = cPushMessage.getContent();
        String messageId = cPushMessage.getMessageId();
        String title = cPushMessage.getTitle();
        String traceInfo = cPushMessage.getTraceInfo();

        // org.json drops a key whose value is null, so absent message fields are missing rather
        // than null in the output.
        JSONObject result = new JSONObject();
        try {
            result.put("appId", appId);
            result.put("messageId", messageId);
            result.put("title", title);
            result.put("content", content);
            result.put("traceInfo", traceInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        sendBroadcast(context, true, 0, "onReceiveMessage", "onReceiveMessage", result);
    }

    @Override
    public void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        //点击通知时的回调
        JSONObject result = new JSONObject();
        try {
            result.put("title", title);
            // The notification summary is exposed as "content" here. The arrival event calls the
            // same text "summary".
            result.put("content", summary);
            result.put("extraMap", extraMap);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Each broadcast from this class reports status true and code 0, with msg equal to
        // eventType.
        sendBroadcast(context, true, 0, "onOpenedNotification", "onOpenedNotification", result);
    }

    @Override
    protected void onNotificationRemoved(Context context, String messageId) {
        //通知被删除时的回调
        JSONObject result = new JSONObject();
        try {
            result.put("messageId", messageId);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        sendBroadcast(context, true, 0, "onRemovedNotification", "onRemovedNotification", result);
    }

    /**
     * setPackage keeps delivery inside the app. The result is serialized with toString into the
     * "result" string extra.
     */
    public void sendBroadcast(Context context, Boolean status, int code, String msg, String eventType, Object result) {
        Intent intent = new Intent(EVENTRECEIVED_ACTION);
        intent.setPackage(context.getPackageName());
        intent.putExtra("status", status);
        intent.putExtra("code", code);
        intent.putExtra("msg", msg);
        intent.putExtra("eventType", eventType);
        intent.putExtra("result", result.toString());
        context.sendBroadcast(intent);
    }

    /**
     * Identical to the overload above except that no "result" extra is set. This class never calls
     * it itself.
     */
    public void sendBroadcast(Context context, Boolean status, int code, String msg, String eventType) {
        Intent intent = new Intent(EVENTRECEIVED_ACTION);
        intent.setPackage(context.getPackageName());
        intent.putExtra("status", status);
        intent.putExtra("code", code);
        intent.putExtra("msg", msg);
        intent.putExtra("eventType", eventType);
        context.sendBroadcast(intent);
    }
}
