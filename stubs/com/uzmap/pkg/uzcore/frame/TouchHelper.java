/*
 * Stand-in for the host engine's touch helper (com.uzmap.pkg.uzcore.frame.TouchHelper), which
 * can't be had: it keeps a page's event listeners and delivers events to them by name.
 */
package com.uzmap.pkg.uzcore.frame;

import android.content.Context;
import android.view.MotionEvent;

import com.uzmap.pkg.uzcore.EventNames;
import com.uzmap.pkg.uzcore.uzmodule.param.EventParam;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class TouchHelper {

    private final List<EventParam> events = new ArrayList<>();
    private boolean released;

    public TouchHelper(Context context) {
    }

    public void addEvent(EventParam param) {
        events.add(param);
    }

    /** Delivers the event to the listeners registered for its name; true when one took it. */
    public boolean handleEvent(String name, Object extra) {
        boolean handled = false;
        for (EventParam param : new ArrayList<>(events)) {
            if (param.name.equals(name)) {
                param.callback(extra instanceof JSONObject ? (JSONObject) extra : new JSONObject());
                handled = true;
            }
        }
        return handled;
    }

    public boolean isScrollEventEnabled() {
        for (EventParam param : events) {
            if (EventNames.isScrollToBottom(param.name)) {
                return true;
            }
        }
        return false;
    }

    /** Drops the listeners, as a new load of the page does. */
    public void reset() {
        events.clear();
    }

    public void release() {
        events.clear();
        released = true;
    }

    public boolean isScrollable(int scroll) {
        return !released;
    }

    public boolean isDisabled() {
        return released;
    }

    public void onTouch(MotionEvent event) {
    }

    public boolean handleCommand(String specId) {
        return handleEvent(specId, null);
    }
}
