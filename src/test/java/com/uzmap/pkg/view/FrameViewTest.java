/*
 * Tests FrameView's forwarding to its FrameHost through a recording host: host callbacks append to
 * calls, onFrameState appends its state, and listener callbacks append to heard. Before each test,
 * setUp places the frame in a FrameContainer shown by an activity, sets its page URL and calls
 * initModules. The tests cover the order of the load cycle, the event-listener rules, view lookup
 * and edges, and a destroyed frame no longer reaching the host.
 */
package com.uzmap.pkg.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.uzmap.pkg.uzcore.PageView;
import com.uzmap.pkg.uzcore.config.WidgetConfig;
import com.uzmap.pkg.uzcore.frame.FrameContainer;
import com.uzmap.pkg.uzcore.frame.FrameHost;
import com.uzmap.pkg.uzcore.uzmodule.PageContext;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzcore.uzmodule.param.EventParam;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FrameViewTest {

    /** Records each call that the frame makes on its host. */
    private final List<String> calls = new ArrayList<>();
    /**
     * The state argument of each onFrameState call, in order.
     */
    private final List<Integer> states = new ArrayList<>();
    private final List<String> heard = new ArrayList<>();
    /**
     * Returned for every id the frame passes on, so lookups can be checked by identity.
     */
    private final View hostView = new View(Robolectric.buildActivity(Activity.class).get());
    private FrameContainer container;
    private FrameView frame;

    private final FrameHost host = new FrameHost() {
        public void onFrameState(String pageUrl, int state, int progress, String error, String url) {
            states.add(state);
        }
        public void onPageStarted(PageView page, String url, Bitmap icon, boolean useLocal) { calls.add("started " + url); }
        public void onProgressChanged(PageView page, int progress) { calls.add("progress " + progress); }
        public void onPageFinished(PageView page, String url, boolean local) { calls.add("finished " + local); }
        public void onPageError(PageView page, String url) { calls.add("error " + url); }
        // Accepts only the name "hosted", so tests can see which names the frame offers to the
        // host and what happens when the host keeps one.
        public boolean registerEvent(EventParam param) { calls.add("register " + param.name); return param.name.equals("hosted"); }
        public boolean handleCommand(String specId) { return false; }
        public void addChild(View child, ViewGroup.LayoutParams params, String name, boolean above, boolean force) { calls.add("addChild"); }
        public void removeChild(View child) { calls.add("removeChild"); }
        public View findView(String id) { return hostView; }
        public int getFrameWidth() { return 320; }
        public int getFrameHeight() { return 480; }
        public String getName() { return "win"; }
        public PageContext getPageContext() { return null; }
        public WidgetConfig getWidgetConfig() { return new WidgetConfig(true, "ua", null); }
    };

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameContainer(activity);
        // Type 1 makes a frame type and type 3 an overlay type, as the last assertions of
        // findViewEdgesAndHostFigures check.
        frame = new FrameView(1, activity, host);
        container.addView(frame);
        activity.setContentView(container);
        frame.setPageUrl("page.html");
        frame.initModules();
    }

    private EventParam listener(String params) throws Exception {
        // Every callback adds one entry, so the size of heard counts deliveries.
        return new EventParam(new UZModuleContext(new JSONObject(params), (ret, delete) -> heard.add("heard")));
    }

    @Test
    public void loadCycleReachesTheHostInOrder() {
        // These four calls give states 0 to 4 in order. Progress 100 both marks the page loaded
        // and makes the host see a finish.
        frame.onPageStarted("a.html", null, false);
        assertFalse(frame.isLoaded());
        frame.onProgressChanged(100);
        assertTrue(frame.isLoaded());
        frame.onPageError("bad.html");
        frame.onUrlLoading("b.html");
        assertEquals(List.of(0, 1, 2, 3, 4), states);
        assertEquals(List.of("started a.html", "progress 100", "finished true", "error bad.html"), calls);
        calls.clear();
        // After an https loaded URL, the finish reports local false, against true before.
        frame.setLoadedUrl("https://example.com/b.html");
        frame.onProgressChanged(100);
        assertEquals(List.of("progress 100", "finished false"), calls);
    }

    @Test
    public void eventListenersFollowTheirRules() throws Exception {
        // A disabled listener receives nothing, and it is never offered to the host.
        frame.addEventListener(listener("{\"name\":\"custom\",\"disabled\":true}"));
        assertFalse(frame.sendEvent("custom", null));
        // The host accepts "hosted", and sendEvent then returns false, with no local delivery.
        frame.addEventListener(listener("{\"name\":\"hosted\"}"));
        assertFalse(frame.sendEvent("hosted", null));
        assertEquals(List.of("register hosted"), calls);

        // viewappear is sent before any listener exists. A listener added later still hears it at
        // once.
        frame.sendEvent("viewappear", null);
        frame.addEventListener(listener("{\"name\":\"viewappear\"}"));
        assertEquals(1, heard.size());

        // The clock advances set the time between over-scrolls. Trace: the first one fires (2), an
        // immediate one at 200 does not, one at 201 after 300 ms does not, and a clamped one at 50
        // does (3).
        frame.addEventListener(listener("{\"name\":\"scrolltobottom\",\"threshold\":10}"));
        ShadowSystemClock.advanceBy(Duration.ofMillis(300));
        frame.onOverScrolled(0, 100, false, false);
        assertEquals(2, heard.size());
        frame.onOverScrolled(0, 200, false, false);
        assertEquals(2, heard.size());
        ShadowSystemClock.advanceBy(Duration.ofMillis(300));
        frame.onOverScrolled(0, 201, false, false);
        assertEquals(2, heard.size());
        ShadowSystemClock.advanceBy(Duration.ofMillis(300));
        frame.onOverScrolled(0, 50, false, true);
        assertEquals(3, heard.size());
    }

    @Test
    public void findViewEdgesAndHostFigures() {
        // Lays the container out at left 10, top 20, right 110, bottom 220. getEdge reports these
        // for the four side gravities and 0 for CENTER.
        container.layout(10, 20, 110, 220);
        // An empty id gives the container, and "#child" finds nothing. Other ids go to the host's
        // findView.
        assertSame(container, frame.findView(""));
        assertNull(frame.findView("#child"));
        assertSame(hostView, frame.findView("other"));
        assertEquals(20, frame.getEdge(Gravity.TOP));
        assertEquals(10, frame.getEdge(Gravity.LEFT));
        assertEquals(220, frame.getEdge(Gravity.BOTTOM));
        assertEquals(110, frame.getEdge(Gravity.RIGHT));
        assertEquals(0, frame.getEdge(Gravity.CENTER));
        assertEquals(320, frame.getHostWidth());
        assertEquals(480, frame.getHostHeight());
        assertEquals("win", frame.getHostName());
        assertTrue(frame.isFrameType());
        assertTrue(new FrameView(3, frame.getContext(), host).isOverlayType());
    }

    @Test
    public void destroyedFrameLeavesItsContainerAndTheHostAlone() {
        frame.setLoadedUrl("a.html");
        assertEquals("a.html", frame.getLoadedUrl());
        // Destroy removes the frame from its container, resets the loaded URL to "" and drops the
        // host, so its name is null. Later callbacks, addToHost and removeFromHost record nothing.
        frame.destroy();
        assertEquals(0, container.getChildCount());
        assertEquals("", frame.getLoadedUrl());
        assertNull(frame.getHostName());
        frame.onPageError("x");
        frame.onUrlLoading("y");
        frame.addToHost(new View(frame.getContext()), null, "n", true, false);
        frame.removeFromHost(hostView);
        assertTrue(calls.isEmpty());
        assertTrue(states.isEmpty());
    }
}
