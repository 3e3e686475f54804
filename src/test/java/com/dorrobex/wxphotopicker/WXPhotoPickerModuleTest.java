/*
 * Runs the picker module's JS calls on Robolectric against a media store over a temporary folder.
 * setUp writes three files there, a/1.jpg, a/2.png and b/3.mp4, with modification times of 1000,
 * 2000 and 3000 seconds. Each test calls jsmethod_ methods through call, which collects every
 * result sent back, and then checks paths, counts, group data and messages. The tests expect those
 * times to set the order: newest first gives 3.mp4, 2.png, 1.jpg, unless "asc" is requested.
 */
package com.dorrobex.wxphotopicker;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.ViewGroup;

import com.dorrobex.wxphotopicker.widgetUtil.GroupView;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import mediastore.MediaStoreProvider;

import net.apicloud.selector.R;
import net.apicloud.selector.SelectorHelper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WXPhotoPickerModuleTest {

    /**
     * The rule makes a fresh root for each test and deletes it afterwards, so each test sees only
     * the three files that setUp writes.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private Activity activity;
    private UZWebView webView;
    private WXPhotoPickerModule module;
    private File a1;
    private File a2;
    private File b3;

    /**
     * Writes a three-byte file at the given path under the temporary root, creating its folder
     * first, and converts the seconds to milliseconds for the modification time, e.g. 2000 gives
     * 2,000,000 ms.
     */
    private File media(String path, long seconds) throws Exception {
        File file = new File(folder.getRoot(), path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        file.setLastModified(seconds * 1000);
        return file;
    }

    @Before
    public void setUp() throws Exception {
        a1 = media("a/1.jpg", 1000);
        a2 = media("a/2.png", 2000);
        b3 = media("b/3.mp4", 3000);
        // Points the provider at this test's folder before the provider is registered and any
        // query runs.
        MediaStoreProvider.root = folder.getRoot();
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        webView = new UZWebView(activity);
        module = new WXPhotoPickerModule(webView);
    }

    /** Calls a jsmethod with the JSON parameters and returns every result it sent back. */
    private List<JSONObject> call(Consumer<UZModuleContext> method, String params) throws Exception {
        List<JSONObject> results = new ArrayList<>();
        method.accept(new UZModuleContext(new JSONObject(params), (ret, delete) -> results.add(ret)));
        // Idling runs the work posted to the main looper, so results sent from posted tasks are in
        // the list before it is returned; a call that sends nothing returns an empty list.
        shadowOf(activity.getMainLooper()).idle();
        return results;
    }

    private static List<String> paths(JSONObject result) throws Exception {
        List<String> paths = new ArrayList<>();
        JSONArray list = result.getJSONArray("list");
        for (int i = 0; i < list.length(); i++) {
            paths.add(list.getJSONObject(i).getString("path"));
        }
        return paths;
    }

    private long groupId(String name) throws Exception {
        // Group ids come from the store and are not known in advance, so the id is found by name
        // through scanGroups; an AssertionError naming the group is thrown when none matches.
        JSONArray groups = call(module::jsmethod_scanGroups, "{}").get(0).getJSONArray("list");
        for (int i = 0; i < groups.length(); i++) {
            if (groups.getJSONObject(i).getString("groupName").equals(name)) {
                return groups.getJSONObject(i).getLong("groupId");
            }
        }
        throw new AssertionError(name);
    }

    @Test
    public void openStartsTheSelectorAndReturnsTheChosenPaths() throws Exception {
        List<JSONObject> results = call(module::jsmethod_open, "{\"max\":3,\"type\":\"image\",\"styles\":{\"bg\":\"#111111\","
                + "\"mark\":{\"checked\":\"#222222\"},\"bottomTabBar\":{\"sendText\":\"Go\"}},\"alert\":{\"content\":\"max *\"}}");
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1001, started.requestCode);
        assertEquals(3, started.intent.getIntExtra(SelectorHelper.EXTRA_CHOOSE_SIZE, 0));
        // The lower-case "image" is expected to reach the selector as the enum's name, "IMAGE".
        assertEquals("IMAGE", started.intent.getStringExtra(SelectorHelper.EXTRA_MEDIA_TYPE));
        assertEquals(R.style.PS_Default, started.intent.getIntExtra(SelectorHelper.EXTRA_STYLE, 0));
        assertEquals("#111111", SelectorHelper.styleEngine.getBg());
        assertEquals("#222222", SelectorHelper.styleEngine.getSelectColor());
        assertEquals("#343634", SelectorHelper.styleEngine.getNavBgColor());
        assertEquals("Go", SelectorHelper.textEngine.getSubmitText());
        assertEquals("max *", SelectorHelper.textEngine.getMaxHint());

        // The chosen items mix a file: URI and a content: URI of the files table, so both kinds of
        // path lookup are exercised; the content row's _id is found by b3's path.
        ArrayList<Uri> chosen = new ArrayList<>();
        chosen.add(Uri.fromFile(a1));
        Uri files = MediaStore.Files.getContentUri("external");
        try (Cursor row = activity.getContentResolver().query(files, new String[]{"_id"}, "_data = ?",
                new String[]{b3.getPath()}, null)) {
            row.moveToFirst();
            chosen.add(ContentUris.withAppendedId(files, row.getLong(0)));
        }
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(SelectorHelper.EXTRA_MEDIA, chosen));
        List<String> logs = new ArrayList<>();
        ShadowLog.getLogsForTag("picker").forEach(log -> logs.add(log.msg));
        // The module is expected to log each resolved path under the "picker" tag.
        assertTrue(logs.contains("getMedia url - " + a1.getPath()));
        assertTrue(logs.contains("getMedia url - " + b3.getPath()));
        assertTrue(results.get(0).getBoolean("status"));
        assertEquals(List.of(a1.getPath(), b3.getPath()), paths(results.get(0)));

        List<JSONObject> cancelled = call(module::jsmethod_open, "{}");
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_CANCELED, null);
        assertEquals("cancel", cancelled.get(0).getString("msg"));
    }

    @Test
    public void scanSortsByTimeAndKeepsTheType() throws Exception {
        JSONObject all = call(module::jsmethod_scan, "{}").get(0);
        assertEquals(3, all.getInt("total"));
        // Newest first by default: 3000, 2000 and 1000 seconds give b3, a2, a1.
        assertEquals(List.of(b3.getPath(), a2.getPath(), a1.getPath()), paths(all));
        assertEquals("video", all.getJSONArray("list").getJSONObject(0).getString("type"));
        JSONObject asc = call(module::jsmethod_scan, "{\"sort\":{\"order\":\"asc\"}}").get(0);
        assertEquals(List.of(a1.getPath(), a2.getPath(), b3.getPath()), paths(asc));
        assertEquals(List.of(b3.getPath()), paths(call(module::jsmethod_scan, "{\"type\":\"video\"}").get(0)));
        // A type filter still keeps newest first, so the image scan gives a2 before a1.
        assertEquals(List.of(a2.getPath(), a1.getPath()), paths(call(module::jsmethod_scan, "{\"type\":\"image\"}").get(0)));
    }

    @Test
    public void groupsAndPagesOfAGroup() throws Exception {
        JSONArray groups = call(module::jsmethod_scanGroups, "{}").get(0).getJSONArray("list");
        assertEquals(2, groups.length());
        // Groups are expected newest first: b, whose newest file is at 3000 s, comes before a,
        // whose newest is at 2000 s; a's cover is its newest file, a2.
        assertEquals("b", groups.getJSONObject(0).getString("groupName"));
        assertEquals(1, groups.getJSONObject(0).getInt("count"));
        assertEquals("a", groups.getJSONObject(1).getString("groupName"));
        assertEquals(2, groups.getJSONObject(1).getInt("count"));
        assertEquals(a2.getPath(), groups.getJSONObject(1).getString("cover"));

        long a = groupId("a");
        // With a pageSize of 1, page 1 holds a single path while total still counts both of group
        // a's files.
        JSONObject page1 = call(module::jsmethod_scanByGroupId, "{\"groupId\":\"" + a + "\",\"page\":1,\"pageSize\":1}").get(0);
        assertEquals(2, page1.getInt("total"));
        assertEquals(List.of(a1.getPath()), paths(page1));
        JSONObject asc = call(module::jsmethod_scanByGroupId,
                "{\"groupId\":\"" + a + "\",\"sort\":{\"order\":\"asc\"}}").get(0);
        assertEquals(List.of(a1.getPath(), a2.getPath()), paths(asc));
    }

    @Test
    public void groupViewOpensChangesAndCloses() throws Exception {
        // The module is expected to add the grid to the web view's parent, so the last child is
        // taken to be the GroupView.
        ViewGroup window = (ViewGroup) webView.getParent();
        List<JSONObject> taps = call(module::jsmethod_openGroup, "{\"groupId\":\"" + groupId("a") + "\"}");
        GroupView grid = (GroupView) window.getChildAt(window.getChildCount() - 1);
        assertEquals(2, grid.getAdapter().getCount());
        // The grid loads newest first, with a2 at index 0 and a1 at index 1, so a tap on position
        // 1 reports a1.
        grid.performItemClick(null, 1, 1);
        assertEquals(1, taps.get(0).getInt("index"));
        assertEquals(a1.getPath(), taps.get(0).getString("path"));
        assertEquals("openGroup already", call(module::jsmethod_openGroup, "{\"groupId\":\"1\"}").get(0).getString("msg"));

        // changeGroup reuses the same grid, whose count drops from 2 to 1 for group b.
        call(module::jsmethod_changeGroup, "{\"groupId\":\"" + groupId("b") + "\"}");
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals("need groupId", call(module::jsmethod_changeGroup, "{}").get(0).getString("msg"));

        // A successful close sends no result and removes the grid from its parent; a later close
        // or change is then expected to fail with "no openGroup".
        assertTrue(call(module::jsmethod_closeGroup, "{}").isEmpty());
        assertNull(grid.getParent());
        assertEquals("no openGroup", call(module::jsmethod_closeGroup, "{}").get(0).getString("msg"));
        assertEquals("no openGroup", call(module::jsmethod_changeGroup, "{\"groupId\":\"1\"}").get(0).getString("msg"));
    }

    @Test
    public void videoDurationInWholeSeconds() throws Exception {
        // A duration of 2999 ms is expected to give 2, so the division to seconds truncates; a1,
        // which has no duration metadata, gives 0.
        ShadowMediaMetadataRetriever.addMetadata(b3.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "2999");
        assertEquals(2, call(module::jsmethod_getVideoDuration, "{\"path\":\"" + b3.getPath() + "\"}").get(0).getInt("duration"));
        assertEquals(0, call(module::jsmethod_getVideoDuration, "{\"path\":\"" + a1.getPath() + "\"}").get(0).getInt("duration"));
    }
}
