/*
 * Stand-in for the host engine's page interface (com.uzmap.pkg.uzcore.PageView), which can't be
 * had: every page kind of the engine (web pages, frames) implements it, and the engine drives
 * pages through it. Only the methods that FrameView implements.
 */
package com.uzmap.pkg.uzcore;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;

import com.uzmap.pkg.common.util.UrlHeaders;
import com.uzmap.pkg.openapi.WebViewProvider;
import com.uzmap.pkg.uzcore.config.WidgetConfig;
import com.uzmap.pkg.uzcore.frame.FrameHost;
import com.uzmap.pkg.uzcore.frame.FrameListener;
import com.uzmap.pkg.uzcore.page.PageInfo;
import com.uzmap.pkg.uzcore.uzmodule.PageContext;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzcore.uzmodule.param.BounceParam;
import com.uzmap.pkg.uzcore.uzmodule.param.EventParam;

import java.util.Map;

public interface PageView {

    boolean isDestroyed();

    View getView();

    void activate();

    void deactivate();

    Bitmap getFavicon();

    String getTitle();

    String getUrl();

    boolean isActive();

    Object invokeModule(String name, String method, UZModuleContext module);

    String getLoadedUrl();

    void setState(int state);

    void removeFromHost(View view);

    void addToHost(View child, ViewGroup.LayoutParams params, String name, boolean above, boolean force);

    void addChild(View v, boolean interceptTouch);

    void setFrameListener(FrameListener l);

    void setPageInfo(PageInfo pi);

    void addEventListener(EventParam om);

    void setBounce(BounceParam bounce, boolean bbReversed);

    void setPageContext(PageContext pageContext);

    void setProgressView(ProgressView progressBar, String text);

    void onPageStarted(String url, Bitmap icon, boolean useLocal);

    void evaluate(String path, ValueCallback reader);

    void load(String url, UrlHeaders headers);

    void loadHtml(String baseUrl, String data);

    void applyExtra(String extra, boolean force);

    void setActiveState(boolean active);

    boolean scrollFrameBy(int x, int y);

    boolean runDelayed(Runnable action, long delay);

    void setContentType(String type);

    void onPageFinished(String url, boolean local);

    boolean isLoaded();

    boolean sendEvent(String event, Object extra);

    boolean isScrollable(int scroll);

    boolean scrollFrameTo(int x, int y);

    void clearState();

    void onProgressChanged(int progress);

    void setDestroyable(boolean destroyable);

    boolean canGoBack();

    boolean canGoBackOrForward(int index);

    boolean canGoForward();

    void clearCache(boolean cache);

    void clearHistory();

    int getEdge(int scroll);

    void refreshFrame();

    void setPageUrl(String url);

    void setCacheEnabled(boolean enable);

    void destroy();

    void initModules();

    void onUrlLoading(String url);

    boolean scrollPageUp(boolean back);

    String getPageUrl();

    void onPageError(String url);

    boolean scrollPageDown(boolean forward);

    FrameListener getFrameListener();

    String queryModule(String key);

    void setFeatureEnabled(boolean enabled);

    void goBack();

    void goBackOrForward(int index);

    void goForward();

    WebViewProvider getWebViewProvider();

    void dispatchCommand(String specId);

    int getHostWidth();

    void setLoadedUrl(String url);

    int getHostHeight();

    View findView(String id);

    int getWidthInUnits();

    int getHeightInUnits();

    void loadData(String data, String mimeType, String encoding);

    void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl);

    void loadUrl(String url, Map<String, String> headers);

    boolean isCacheEnabled();

    FrameHost getHost();

    boolean isChildType();

    void pauseTimers();

    boolean isFrameType();

    boolean pageDown(boolean bottom);

    boolean pageUp(boolean top);

    boolean isOverlayType();

    void reload();

    boolean isMainType();

    void resumeTimers();

    String getHostName();

    void stopLoading();

    PageContext getHostPageContext();

    PageContext getPageContext();

    PageInfo getPageInfo();

    WidgetConfig getWidgetConfig();

    void notifyContainerStart();

    void notifyContainerEnd();

    void checkScrollToBottom();

    int getProgress();

    int getContentHeight();
}
