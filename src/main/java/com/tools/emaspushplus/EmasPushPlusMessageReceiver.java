/*
 * Turns push SDK callbacks into in-app broadcasts. Four callbacks each build a JSONObject:
 * notification arrival, pass-through message, notification opened and notification removed. Each
 * then calls sendBroadcast with an event name. sendBroadcast wraps the JSON string in an Intent on
 * EVENTRECEIVED_ACTION, limited to the app's own package, so any listener registered for that
 * action gets a single stream of typed events. The in-app and no-action click callbacks are left
 * empty, so they emit nothing.
 */
package com.tools.emaspushplus;

import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EmasPushPlusMessageReceiver extends MessageReceiver {
    public static final String REC_TAG = "receiver";
    /**
     * Listeners filter on this action string. It is public and not final, so any code that
     * reassigns it changes where later broadcasts go.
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
     * The SDK's extra key/value map is copied into a nested object. For example, title "T",
     * summary "S" and map {k=v} produce {"title":"T","summary":"S","data":"{\"k\":\"v\"}"}.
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

            // "data" is stored as a JSON string, not as a nested object, so consumers must parse
            // it a second time.
            result.put("data", outData.toString());

        } catch (JSONException e) {
            // When a put fails, the exception is only printed, and the broadcast below still goes
            // out with whatever fields were already set.
            e.printStackTrace();
        }

        // Every event here passes status true and code 0, and uses the same text for both msg and
        // eventType.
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

        // With org.json, putting a null value removes the key, so a message without a title or
        // traceInfo simply lacks that field.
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
            // The summary is published under the key "content", not "summary", unlike the arrival
            // event.
            result.put("content", summary);
            result.put("extraMap", extraMap);
        } catch (JSONException e) {
            e.printStackTrace();
        }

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
     * Sends to the app's own package only, through setPackage. The result object is flattened with
     * toString, so listeners read it back as a string extra named "result".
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
     * Same Intent as the overload above, but without a "result" extra. No callback in this class
     * calls this overload.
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
