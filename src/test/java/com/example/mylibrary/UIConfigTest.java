/*
 * Checks how UIConfig reads a module call's JSON parameters under Robolectric. Each test builds a
 * config from a literal JSON string through the config helper, then reads back the parsed sizes,
 * menu entries and style values, including the fallbacks used when data, styles or parts of styles
 * are absent. The first test shows that missing data raises a toast, and that fixed and fixedOn
 * keep their initial values there.
 */
package com.example.mylibrary;

import android.app.Application;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UIConfigTest {

    /**
     * Wraps the params in a UZModuleContext with no callback, so the UIConfig constructor does all
     * the parsing. A malformed string fails in JSONObject before UIConfig runs.
     */
    private static UIConfig config(String params) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        return new UIConfig(new UZModuleContext(new JSONObject(params), null), app);
    }

    @Test
    public void missingDataShowsToastAndKeepsEarlyState() throws Exception {
        UIConfig config = config("{\"y\":5}");
        // ShadowToast records the text of the last toast the constructor showed.
        assertEquals("data不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(5, config.getY());
        assertEquals(230, config.getHeight());
        assertTrue(config.getMenuAryList().isEmpty());
        // Without data, fixed stays false and fixedOn stays null. With data and no "fixed" key,
        // the next test sees true and "".
        assertFalse(config.isFixed());
        assertNull(config.getFixedOn());
    }

    @Test
    public void menuEntriesAndDefaultsWithoutStyles() throws Exception {
        // Top-level h sets the height, data gives a title and two entries, and there are no
        // styles, so every style getter returns its no-styles default.
        UIConfig config = config("{\"h\":300,\"data\":{\"title\":\"T\",\"menuAry\":["
                + "{\"title\":\"a\",\"subtitle\":\"b\"},{\"title\":\"c\"}]}}");
        assertEquals(300, config.getHeight());
        assertEquals("T", config.getTitle());
        // A subtitle missing from data or from an entry reads as "", not null.
        assertEquals("", config.getSubtitle());
        assertEquals(2, config.getMenuAryList().size());
        menuAryBean first = (menuAryBean) config.getMenuAryList().get(0);
        menuAryBean second = (menuAryBean) config.getMenuAryList().get(1);
        assertEquals("a", first.getTitle());
        assertEquals("b", first.getSubtitle());
        assertEquals("c", second.getTitle());
        assertEquals("", second.getSubtitle());
        assertEquals(8, config.getRadius());
        assertEquals(25, config.getModBtnSize());
        assertNull(config.getModBtnImg());
        assertEquals("#636363", config.getSelectedBg());
        assertEquals("#48D1CC", config.getPointerColor());
        assertEquals(80, config.getLeftBtnW());
        assertEquals("", config.getFixedOn());
        assertTrue(config.isFixed());
    }

    @Test
    public void partialStyleObjectsGiveTheirOwnFallbacks() throws Exception {
        // Empty sub-objects give other fallbacks than absent ones. An empty modBtn gives size 20
        // and image "", where a missing one gives 25 and null.
        UIConfig partial = config("{\"data\":{},\"fixed\":false,\"styles\":{\"blur\":3,\"modBtn\":{},"
                + "\"menuBtn\":{\"selected\":{},\"highlight\":{}},\"leftBtn\":{\"size\":{\"w\":50}}}}");
        assertEquals(3, partial.getRadius());
        assertEquals(20, partial.getModBtnSize());
        assertEquals("", partial.getModBtnImg());
        // An empty selected gives #48D1CC, while no menuBtn at all gives #636363.
        assertEquals("#48D1CC", partial.getSelectedBg());
        assertEquals("#48D1CC", partial.getHighlightBg());
        assertEquals("#636363", partial.getNormalBg());
        // A size with only w keeps w 50 and falls back to 25 for h.
        assertEquals(50, partial.getLeftBtnW());
        assertEquals(25, partial.getLeftBtnH());
        assertFalse(partial.isFixed());

        // A menuBtn without selected or highlight gives #636363 for both.
        UIConfig empty = config("{\"data\":{},\"styles\":{\"menuBtn\":{}}}");
        assertEquals(25, empty.getModBtnSize());
        assertNull(empty.getModBtnImg());
        assertEquals("#636363", empty.getSelectedBg());
        assertEquals("#636363", empty.getHighlightBg());
        assertEquals(100, empty.getAvatarSize());
    }
}
