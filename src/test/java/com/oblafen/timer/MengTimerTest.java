/*
 * Drives MengTimer's startTimer and stopTimer on a Robolectric activity in real time. Each
 * callback is recorded as "tick:" or "call:", depending on the thread it runs on, followed by its
 * status. Timer-thread ticks report status 1. A stop sends one final status-1 result to the
 * starting context, not the stopping one. A period of 0, or a stop with nothing running, reports
 * status 0 on the caller's thread.
 */
package com.oblafen.timer;

import android.app.Activity;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MengTimerTest {

    private MengTimer timer;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        timer = new MengTimer(new UZWebView(activity));
    }

    /** Records each result as "tick:" (from the Timer's thread) or "call:" (from the caller's) and its status. */
    private static UZModuleContext call(String params, List<String> results) throws Exception {
        // Captured on the test thread, so the callback can tell timer-thread results from
        // synchronous ones. A result without a status records -1.
        Thread caller = Thread.currentThread();
        return new UZModuleContext(new JSONObject(params), (ret, delete) ->
                results.add((Thread.currentThread() == caller ? "call:" : "tick:") + ret.optInt("status", -1)));
    }

    @Test
    public void startTicksAndStopReportsToTheStartingContext() throws Exception {
        // Copy-on-write lists, because the timer thread appends while the test reads.
        List<String> started = new CopyOnWriteArrayList<>();
        List<String> stopped = new CopyOnWriteArrayList<>();
        timer.jsmethod_startTimer(call("{\"period\":40}", started));
        // With period 40, 300 ms leaves room for about seven ticks. The test asks for at least
        // three.
        Thread.sleep(300);
        assertTrue(started.size() >= 3);
        assertTrue(started.stream().allMatch("tick:1"::equals));
        timer.jsmethod_stopTimer(call("{}", stopped));
        // The stop's result lands in started synchronously, so afterStop already counts it.
        int afterStop = started.size();
        Thread.sleep(200);
        assertEquals(afterStop, started.size());
        assertEquals("call:1", started.get(afterStop - 1));
        assertTrue(stopped.isEmpty());
    }

    @Test
    public void noLoopFiresOnceAndZeroPeriodOrStopBeforeStartFails() throws Exception {
        List<String> early = new CopyOnWriteArrayList<>();
        timer.jsmethod_stopTimer(call("{}", early));
        assertEquals(List.of("call:0"), early);

        List<String> once = new CopyOnWriteArrayList<>();
        timer.jsmethod_startTimer(call("{\"period\":20,\"isLoop\":false}", once));
        Thread.sleep(200);
        // isLoop false gives exactly one tick.
        assertEquals(List.of("tick:1"), once);

        List<String> failed = new CopyOnWriteArrayList<>();
        timer.jsmethod_startTimer(call("{\"period\":0}", failed));
        Thread.sleep(100);
        assertEquals(List.of("call:0"), failed);
    }

    @Test
    public void onCleanStopsTheTicks() throws Exception {
        List<String> ticks = new CopyOnWriteArrayList<>();
        timer.jsmethod_startTimer(call("{\"period\":30}", ticks));
        Thread.sleep(100);
        // onClean alone must halt the ticks. The count taken after it must not grow.
        timer.onClean();
        int count = ticks.size();
        Thread.sleep(150);
        assertEquals(count, ticks.size());
    }
}
