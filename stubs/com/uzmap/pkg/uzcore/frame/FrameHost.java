/*
 * Stand-in for the host engine's frame host (com.uzmap.pkg.uzcore.frame.FrameHost), which can't
 * be had: the window or group that holds a frame and hears its load cycle. Its implementation is
 * the engine's part (here a test's).
 */
package com.uzmap.pkg.uzcore.frame;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.uzmap.pkg.uzcore.PageView;
import com.uzmap.pkg.uzcore.config.WidgetConfig;
import com.uzmap.pkg.uzcore.uzmodule.PageContext;
import com.uzmap.pkg.uzcore.uzmodule.param.EventParam;

public interface FrameHost {

    /** One state change of a frame: 0 started, 1 progress, 2 finished, 3 error, 4 url loading. */
    void onFrameState(String pageUrl, int state, int progress, String error, String url);

    void onPageStarted(PageView page, String url, Bitmap icon, boolean useLocal);

    void onProgressChanged(PageView page, int progress);

    void onPageFinished(PageView page, String url, boolean local);

    void onPageError(PageView page, String url);

    /** True when the host takes the event listener itself. */
    boolean registerEvent(EventParam param);

    /** True when the host handled the command. */
    boolean handleCommand(String specId);

    void addChild(View child, ViewGroup.LayoutParams params, String name, boolean above, boolean force);

    void removeChild(View child);

    View findView(String id);

    int getFrameWidth();

    int getFrameHeight();

    String getName();

    PageContext getPageContext();

    WidgetConfig getWidgetConfig();
}
