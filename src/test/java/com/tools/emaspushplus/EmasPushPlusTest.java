/*
 * Tests the push module's glue code under Robolectric. The delegate must pass the module's feature
 * values into the SDK's init config. Each SDK delivery, whether a broadcast on
 * MessageReceiver.ACTION_RECEIVE or an intent to EmasPushPlusService, must be re-sent as exactly
 * one broadcast on EVENTRECEIVED_ACTION. That broadcast carries status, code, msg, eventType and a
 * JSON result built from the delivery's extras.
 */
package com.tools.emaspushplus;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.alibaba.sdk.android.push.AliyunMessageIntentService;
import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.noonesdk.PushInitConfig;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.uzmap.pkg.uzcore.uzmodule.AppInfo;

import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EmasPushPlusTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Idling the main looper runs the queued receivers first. The filter then drops the delivery
     * intents, which the shadow also records, and keeps the event broadcasts in send order.
     */
    private List<Intent> events() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> EmasPushPlusMessageReceiver.EVENTRECEIVED_ACTION.equals(i.getAction()))
                .collect(Collectors.toList());
    }

    private Intent delivery(String action, String event) {
        // The package targets the app's own receiver. EXTRA_EVENT selects which callback
        // MessageReceiver.onReceive calls.
        return new Intent(action).setPackage(app.getPackageName()).putExtra(MessageReceiver.EXTRA_EVENT, event);
    }

    @Test
    public void applicationCreateInitsTheSdkWithTheFeatureValues() {
        AppInfo appInfo = new AppInfo();
        // Feature values are read under the module name "emasPushPlus".
        appInfo.putFeatureValue("emasPushPlus", "android_appKey", "key1");
        appInfo.putFeatureValue("emasPushPlus", "android_appSecret", "secret1");
        new EmasPushPlusDelegate().onApplicationCreate(app, appInfo);
        PushInitConfig config = PushServiceFactory.getInitConfig();
        assertSame(app, config.getApplication());
        assertEquals("key1", config.getAppKey());
        assertEquals("secret1", config.getAppSecret());
    }

    @Test
    public void receiverTurnsEachDeliveryIntoOneLocalBroadcast() throws Exception {
        // A Bundle of strings, which MessageReceiver flattens into a map. The result nests it as a
        // JSON string under data.
        Bundle extras = new Bundle();
        extras.putString("a", "1");
        extras.putString("b", "2");
        String action = MessageReceiver.ACTION_RECEIVE;
        app.sendBroadcast(delivery(action, MessageReceiver.EVENT_NOTIFICATION)
                .putExtra("title", "T").putExtra("summary", "S").putExtra("extras", extras));
        app.sendBroadcast(delivery(action, MessageReceiver.EVENT_MESSAGE)
                .putExtra("appId", "app").putExtra("messageId", "m1").putExtra("content", "C"));
        app.sendBroadcast(delivery(action, MessageReceiver.EVENT_OPENED)
                .putExtra("title", "T").putExtra("summary", "S").putExtra("extraMap", "{}"));
        app.sendBroadcast(delivery(action, MessageReceiver.EVENT_REMOVED).putExtra("messageId", "m2"));

        List<Intent> events = events();
        // Four deliveries give four events in the same order, each named after the callback it
        // came through.
        assertEquals(4, events.size());
        String[] types = {"onReceiveNotification", "onReceiveMessage", "onOpenedNotification", "onRemovedNotification"};
        for (int i = 0; i < 4; i++) {
            Intent event = events.get(i);
            // Every event goes to the app package with status true, code 0, and the callback name
            // in both msg and eventType.
            assertEquals(app.getPackageName(), event.getPackage());
            assertTrue(event.getBooleanExtra("status", false));
            assertEquals(0, event.getIntExtra("code", -1));
            assertEquals(types[i], event.getStringExtra("msg"));
            assertEquals(types[i], event.getStringExtra("eventType"));
        }
        JSONObject notification = new JSONObject(events.get(0).getStringExtra("result"));
        assertEquals("T", notification.getString("title"));
        assertEquals("S", notification.getString("summary"));
        // data is itself a JSON string, so it is parsed a second time.
        JSONObject data = new JSONObject(notification.getString("data"));
        assertEquals("1", data.getString("a"));
        assertEquals("2", data.getString("b"));
        assertEquals("app", new JSONObject(events.get(1).getStringExtra("result")).getString("appId"));
        assertEquals("C", new JSONObject(events.get(1).getStringExtra("result")).getString("content"));
        // The opened event passes extraMap through as the raw string given.
        assertEquals("{}", new JSONObject(events.get(2).getStringExtra("result")).getString("extraMap"));
        assertEquals("m2", new JSONObject(events.get(3).getStringExtra("result")).getString("messageId"));
    }

    @Test
    public void serviceGivesTheSameBroadcast() throws Exception {
        Intent intent = delivery(AliyunMessageIntentService.ACTION_RECEIVE, MessageReceiver.EVENT_REMOVED)
                .putExtra("messageId", "m3");
        // handleIntent runs onHandleIntent synchronously. The service dispatches through
        // MessageReceiver, so it yields the same event as the receiver path.
        Robolectric.buildIntentService(EmasPushPlusService.class, intent).create().handleIntent();
        List<Intent> events = events();
        assertEquals(1, events.size());
        assertEquals("onRemovedNotification", events.get(0).getStringExtra("eventType"));
        assertEquals("m3", new JSONObject(events.get(0).getStringExtra("result")).getString("messageId"));
    }
}
