/*
 * A FrameLayout that implements PageView without rendering web content. Loading, history and timer
 * methods are mostly empty. The work is in relaying page lifecycle to the FrameHost:
 * onPageStarted, onProgressChanged, onPageFinished, onPageError and onUrlLoading each call the
 * host and then notifyState with a numeric state code. Touch, scroll and custom events go through
 * a TouchHelper. Module calls go through a ModuleHandler that exists only after initModules, so
 * that call must come before invokeModule, queryModule, onPageStarted or destroy. destroy detaches
 * the view, releases helpers and nulls the host, and the methods that check isDestroyed then
 * return early or return empty values.
 */
package com.uzmap.pkg.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.widget.FrameLayout;

import com.deepe.core.text.TextUtil;
import com.uzmap.pkg.common.system.SystemInfo;
import com.uzmap.pkg.common.util.MainHandler;
import com.uzmap.pkg.common.util.UrlHeaders;
import com.uzmap.pkg.openapi.WebViewProvider;
import com.uzmap.pkg.uzcore.EventNames;
import com.uzmap.pkg.uzcore.PageView;
import com.uzmap.pkg.uzcore.ProgressView;
import com.uzmap.pkg.uzcore.ScreenUnits;
import com.uzmap.pkg.uzcore.config.WidgetConfig;
import com.uzmap.pkg.uzcore.frame.FrameContainer;
import com.uzmap.pkg.uzcore.frame.FrameHost;
import com.uzmap.pkg.uzcore.frame.FrameListener;
import com.uzmap.pkg.uzcore.frame.TouchHelper;
import com.uzmap.pkg.uzcore.helper.FrameState;
import com.uzmap.pkg.uzcore.page.PageInfo;
import com.uzmap.pkg.uzcore.uzmodule.ModuleHandler;
import com.uzmap.pkg.uzcore.uzmodule.PageContext;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;
import com.uzmap.pkg.uzcore.uzmodule.param.BounceParam;
import com.uzmap.pkg.uzcore.uzmodule.param.EventParam;
import com.uzmap.pkg.uzkit.data.UZWidgetInfo;

import java.util.Map;

public class FrameView extends FrameLayout implements PageView {
	private boolean destroyed = false;
	private FrameHost host;
	private String loadedUrl;
	protected String pageUrl;
	/**
	 * Kind code chosen by the caller: isMainType tests 0, isFrameType 1, isOverlayType 3, and
	 * isChildType any value other than 0.
	 */
	private int type;
	private WebViewProvider webViewProvider;
	private ModuleHandler moduleHandler;
	private boolean appeared, disappeared;
	private boolean loaded;
	private PageContext pageContext;
	/**
	 * Starts at construction time, so a scroll-to-bottom check within 260 ms of creation is
	 * suppressed.
	 */
	private long lastScrollTime = SystemClock.uptimeMillis();
	private FrameListener listener;
	private PageInfo pageInfo;
	private Activity activity;
	private static float DENSITY = ScreenUnits.density;
	/**
	 * Minimum scroll step in pixels, computed once at class load. For example, density 2.0 gives
	 * (int) 3.0 = 3 px.
	 */
	private static int SCROLL_THRESHOLD = (int) (DENSITY * 1.5f);
	/**
	 * On SDK 21 and later, the charset is declared inside the MIME type. loadHtml uses this when
	 * no base URL is given.
	 */
	public static final String MIME_TYPE = SystemInfo.SDK_INT >= 21 ? "text/html; charset=UTF-8"
			: "text/html";
	/**
	 * Pixel distance before the content end at which scroll-to-bottom may fire. It comes from the
	 * "threshold" of a scroll-to-bottom listener.
	 */
	private int bottomOffset;
	private TouchHelper touchHelper;
	private boolean cacheEnabled;
	/**
	 * Set only by addChild, and only ever to true, so once on it stays on for this view.
	 */
	private boolean interceptTouch;

	public FrameView(int type, Context ctx, FrameHost host) {
		super(ctx);
		this.host = host;
		this.type = type;
		// The context must be an Activity, because the cast fails otherwise.
		this.activity = (Activity) ctx;
		touchHelper = new TouchHelper(ctx);
	}

	private void setBottomOffset(int pt) {
		bottomOffset = ScreenUnits.dpToPx(pt);
	}

	private void setLoaded(boolean loaded) {
		this.loaded = loaded;
	}

	@Override
	public boolean isDestroyed() {
		return destroyed;
	}

	public final void markDestroyed() {
		destroyed = true;
	}

	@Override
	public View getView() {
		return this;
	}

	@Override
	public void activate() {

	}

	@Override
	public void deactivate() {

	}

	@Override
	public Bitmap getFavicon() {
		return null;
	}

	@Override
	public String getTitle() {
		return null;
	}

	@Override
	public String getUrl() {
		return null;
	}

	/**
	 * Active state is not kept here but looked up through FrameState.
	 */
	@Override
	public boolean isActive() {
		return FrameState.isActive(this);
	}

	@Override
	public Object invokeModule(String name, String method, UZModuleContext module) {
		return moduleHandler.invoke(name, method, module);
	}

	/**
	 * Never returns null: gives "" after destroy or before any URL has been set.
	 */
	@Override
	public String getLoadedUrl() {
		if (isDestroyed()) {
			return "";
		}
		String url = loadedUrl;
		return url != null ? url : "";
	}

	@Override
	public void setState(int state) {

	}

	/**
	 * First argument is this frame's page URL. Codes used in this class: 0 from onPageStarted, 1
	 * from onProgressChanged, 2 from onPageFinished, 3 from onPageError, 4 from onUrlLoading.
	 */
	public void notifyState(int type, int progress, String error, String url) {
		if (isDestroyed()) {
			return;
		}
		host.onFrameState(getPageUrl(), type, progress, error, url);
	}

	@Override
	public void removeFromHost(View view) {
		if (isDestroyed()) {
			return;
		}
		host.removeChild(view);
	}

	@Override
	public void addToHost(View child, ViewGroup.LayoutParams params, String name,
			boolean above, boolean force) {
		if (isDestroyed()) {
			return;
		}
		host.addChild(child, params, name, above, force);
	}


	@Override
	public void addChild(View v, boolean interceptTouch) {
		addView(v);
		if (interceptTouch) {
			this.interceptTouch = interceptTouch;
		}
	}

	@Override
	public void setFrameListener(FrameListener l) {
		this.listener = l;
	}

	@Override
	public void setPageInfo(PageInfo pi) {
		pageInfo = pi;
	}

	/**
	 * Disabled params are ignored. If the host claims the event through registerEvent, the
	 * TouchHelper never sees it.
	 */
	@Override
	public void addEventListener(EventParam om) {
		if (host == null) {
			return;
		}
		if (om.isDisabled()) {
			return;
		}
		if (host.registerEvent(om)) {
			return;
		}
		touchHelper.addEvent(om);
		String method = om.name;
		if (EventNames.isViewAppear(method)) {
			// A listener added after the view already appeared gets a viewappear event replayed at
			// once.
			if (appeared) {
				sendEvent("viewappear", null);
			}
		} else if (EventNames.isViewDisappear(method)) {

		} else if (EventNames.isScrollToBottom(method)) {
			// The threshold is given in screen units and is converted to pixels before being
			// stored.
			int pt = om.getInt("threshold");
			setBottomOffset(pt);
		}
	}

	@Override
	public void setBounce(BounceParam bounce, boolean bbReversed) {
		FrameContainer hp = (FrameContainer) getParent();
		if (null != hp) {
			hp.setBounce(bounce, bbReversed);
		}
	}

	@Override
	public void setPageContext(PageContext pageContext) {
		this.pageContext = pageContext;
	}

	@Override
	public void setProgressView(ProgressView progressBar, String text) {

	}

	/**
	 * Clears the loaded flag, the touch state and the module state before telling the host. This
	 * needs initModules to have run first.
	 */
	@Override
	public void onPageStarted(String url, Bitmap icon, boolean useLocal) {
		setLoaded(false);
		touchHelper.reset();
		moduleHandler.reset();
		host.onPageStarted(this, url, icon, useLocal);
		notifyState(0, 0, null, url);
	}

	@Override
	public void evaluate(String path, ValueCallback reader) {

	}

	@Override
	public void load(String url, UrlHeaders headers) {
		if (TextUtil.isEmpty(url)) {
			return;
		}
		// A prefix check, so "https" URLs also count as remote.
		if (url.startsWith("http")) {
			setRemote(true);
		} else {
			setRemote(false);
		}
		if (headers == null) {
			loadUrl(url);
		} else {
			// Header extras are applied before the load starts. Passing headers to loadUrl(String,
			// Map) means UrlHeaders is itself a Map.
			String extra = headers.getExtra();
			if (extra != null) {
				applyExtra(extra, false);
			}
			loadUrl(url, headers);
		}
	}

	/**
	 * Empty data is ignored. A non-empty base URL routes the HTML through loadInternal, otherwise
	 * loadData with MIME_TYPE and UTF-8.
	 */
	@Override
	public void loadHtml(String baseUrl, String data) {
		if (TextUtil.isEmpty(data)) {
			return;
		}
		if (!TextUtil.isEmpty(baseUrl)) {
			loadInternal(baseUrl, data, null);
		} else {
			loadData(data, MIME_TYPE, "UTF-8");
		}
	}

	public final void loadInternal(String url, String base, String historyUrl) {
	}

	@Override
	public void applyExtra(String extra, boolean force) {

	}

	@Override
	public void setActiveState(boolean active) {

	}

	@Override
	public boolean scrollFrameBy(int x, int y) {
		if (isDestroyed()) {
			return false;
		}
		super.scrollBy(x, y);
		invalidate();
		return true;
	}

	// runs on this view while shown, otherwise on the shared main handler
	@Override
	public boolean runDelayed(Runnable action, long delay) {
		if (isShown()) {
			postDelayed(action, delay);
		} else if (delay > 0L) {
			MainHandler.postDelayed(action, delay);
		} else {
			MainHandler.post(action);
		}
		// Reports success in all three branches. A zero or negative delay while hidden is posted
		// without a delay.
		return true;
	}

	@Override
	public void setContentType(String type) {

	}

	@Override
	public void onPageFinished(String url, boolean local) {
		setLoaded(true);
		host.onPageFinished(this, url, local);
		notifyState(2, 100, null, url);
	}

	public void setRemote(boolean remote) {

	}

	@Override
	public boolean isLoaded() {
		return loaded;
	}

	/**
	 * TouchHelper gets first refusal. If it consumes the event, the appeared and disappeared flags
	 * are not updated.
	 */
	@Override
	public boolean sendEvent(String event, Object extra) {
		if (touchHelper.handleEvent(event, extra)) {
			return true;
		}

		if (EventNames.isViewAppear(event)) {
			appeared = true;
		}

		if (EventNames.isViewDisappear(event)) {
			disappeared = true;
		}
		return false;
	}

	@Override
	public boolean isScrollable(int scroll) {
		return touchHelper.isScrollable(scroll);
	}

	@Override
	public boolean scrollFrameTo(int x, int y) {
		if (isDestroyed()) {
			return false;
		}
		super.scrollTo(x, y);
		invalidate();
		return true;
	}

	protected View findChildView(String id) {
		return null;
	}

	@Override
	public void clearState() {

	}

	@Override
	public void onProgressChanged(int progress) {
		host.onProgressChanged(this, progress);
		// A progress of 100 produces two state notifications: code 1 here, then code 2 from
		// onPageFinished.
		notifyState(1, progress, null, null);
		// Reaching 100 counts as a finished load; the local flag is true for all but network URLs.
		if (100 == progress) {
			String url = getLoadedUrl();
			onPageFinished(url, !URLUtil.isNetworkUrl(url));
		}
	}

	@Override
	public void setDestroyable(boolean destroyable) {

	}


	@Override
	public boolean canGoBack() {
		return false;
	}

	@Override
	public boolean canGoBackOrForward(int index) {
		return false;
	}

	@Override
	public boolean canGoForward() {
		return false;
	}

	@Override
	public void clearCache(boolean cache) {

	}

	@Override
	public void clearHistory() {

	}

	/**
	 * Measures the parent's bounds if the view is attached, otherwise its own. Any value other
	 * than the four Gravity sides returns 0.
	 */
	@Override
	public int getEdge(int scroll) {
		View vg = (View) getParent();
		View v = null == vg ? this : vg;
		int ret = 0;
		if (Gravity.TOP == scroll) {
			ret = v.getTop();
		} else if (Gravity.LEFT == scroll) {
			ret = v.getLeft();
		} else if (Gravity.BOTTOM == scroll) {
			ret = v.getBottom();
		} else if (Gravity.RIGHT == scroll) {
			ret = v.getRight();
		}
		return ret;
	}

	@Override
	public void refreshFrame() {

	}

	@Override
	public void setPageUrl(String url) {
		this.pageUrl = url;
	}

	@Override
	public void setCacheEnabled(boolean enable) {
		cacheEnabled = enable;
	}

	/**
	 * Does nothing on a second call. Releases touch and module helpers, detaches from the parent,
	 * drops the host and activity references, then marks itself destroyed.
	 */
	@Override
	public void destroy() {
		if (isDestroyed()) {
			return;
		}
		touchHelper.release();
		ViewGroup vg = (ViewGroup) getParent();
		if (null != vg) {
			vg.removeView(this);
		}
		moduleHandler.release();
		moduleHandler = null;
		host = null;
		activity = null;
		clearCache(false);
		markDestroyed();
	}

	/**
	 * Both branches end in the normal dispatch. The only difference is whether TouchHelper
	 * observes the event first.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (touchHelper.isDisabled()) {
			return super.dispatchTouchEvent(ev);
		}
		touchHelper.onTouch(ev);
		return super.dispatchTouchEvent(ev);
	}


	@Override
	public void initModules() {
		WidgetConfig config = getWidgetConfig();
		boolean useBuiltin = config.useBuiltin;
		String ua = config.getUserAgent();
		// A new handler is built on every call. The config comes from the host, so this must run
		// while not destroyed.
		moduleHandler = new ModuleHandler(this);
		moduleHandler.init(useBuiltin, ua);
	}

	@Override
	public void onUrlLoading(String url) {
		notifyState(4, 0, null, url);
	}

	@Override
	public boolean scrollPageUp(boolean back) {
		isDestroyed();
		return false;
	}

	@Override
	public String getPageUrl() {
		return pageUrl;
	}

	@Override
	public void onPageError(String url) {
		// Reads the host into a local and checks it for null, so a call after destroy returns
		// quietly.
		FrameHost host = this.host;
		if (null == host) {
			return;
		}
		host.onPageError(this, url);
		// The failing URL goes in the error slot, with progress -1 and no url.
		notifyState(3, -1, url, null);
	}

	@Override
	public boolean scrollPageDown(boolean forward) {
		isDestroyed();
		return false;
	}

	@Override
	public FrameListener getFrameListener() {
		return listener;
	}

	@Override
	public String queryModule(String key) {
		return moduleHandler.query(key);
	}

	@Override
	public void setFeatureEnabled(boolean enabled) {

	}

	public UZWidgetInfo getWidgetInfo() {
		if (isDestroyed()) {
			return null;
		}
		return host.getWidgetConfig().getWidgetInfo();
	}

	@Override
	public void goBack() {

	}

	@Override
	public void goBackOrForward(int index) {

	}

	@Override
	public void goForward() {

	}

	/**
	 * Created on first request and then reused for the life of the view.
	 */
	@Override
	public WebViewProvider getWebViewProvider() {
		if (webViewProvider == null) {
			webViewProvider = new WebViewProvider(this);
		}
		return webViewProvider;
	}

	@Override
	public void dispatchCommand(String specId) {
		if (host == null) {
			return;
		}
		boolean ret = host.handleCommand(specId);
		// TouchHelper handles the command only when the host does not.
		if (!ret) {
			touchHelper.handleCommand(specId);
		}
	}

	@Override
	public int getHostWidth() {
		return host.getFrameWidth();
	}

	@Override
	public void setLoadedUrl(String url) {
		loadedUrl = url;
	}

	@Override
	public int getHostHeight() {
		return host.getFrameHeight();
	}

	/**
	 * An empty id gives the parent, or this view if there is no parent. An id such as "#abc" looks
	 * up child "abc" locally. Any other id is resolved by the host.
	 */
	@Override
	public View findView(String id) {
		if (TextUtil.isEmpty(id)) {
			View v = (View) getParent();
			return null == v ? this : v;
		}
		if (id.startsWith("#")) {
			return findChildView(id.substring(1));
		}
		return host.findView(id);
	}

	@Override
	public int getWidthInUnits() {
		return ScreenUnits.pxToDp(getWidth());
	}

	public void loadUrl(String url) {
		isDestroyed();
	}

	@Override
	public int getHeightInUnits() {
		return ScreenUnits.pxToDp(getHeight());
	}

	@Override
	public void loadData(String data, String mimeType, String encoding) {

	}

	@Override
	public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {

	}

	@Override
	public void loadUrl(String url, Map<String, String> headers) {

	}

	@Override
	public boolean isCacheEnabled() {
		return cacheEnabled;
	}

	@Override
	public FrameHost getHost() {
		return host;
	}

	@Override
	public boolean isChildType() {
		return type != 0;
	}

	/**
	 * When interceptTouch is on, events this layout does not intercept are also fed to its own
	 * onTouchEvent, while still reaching the children.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!interceptTouch) {
			return super.onInterceptTouchEvent(ev);
		}
		boolean ret = super.onInterceptTouchEvent(ev);
		if (!ret) {
			onTouchEvent(ev);
		}
		return ret;
	}

	@Override
	protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
		super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
		if (!touchHelper.isScrollEventEnabled()) {
			return;
		}
		// Clamped with a positive scrollY means the scroll hit the bottom edge, and that path
		// calls checkScrollToBottom directly.
		atBottom = clampedY && scrollY > 0;
		if (!clampedY || scrollY <= 0) {
			// report the bottom once within the threshold and scrolling fast enough or exactly at the end
			final int contentHeight = (int) (getContentHeight() * DENSITY);
			int off = contentHeight - bottomOffset;
			int yRel = getHeight() + scrollY;
			// Example: density 2, bottomOffset 100, contentHeight 2000, height 800, scrollY 1150,
			// last 1140. Then yRel is 1950, off is 1900 and the step is 10 > 3, so the check runs.
			boolean ajust = (scrollY - lastScrollY > SCROLL_THRESHOLD) || (yRel == contentHeight);
			// Updated only on the unclamped path, so the step is measured between unclamped
			// callbacks.
			lastScrollY = scrollY;
			if (yRel >= off && ajust) {
				checkScrollToBottom();
			}
		} else {
			checkScrollToBottom();
		}

	}

	private int lastScrollY;
	private boolean atBottom;

	@Override
	public void pauseTimers() {

	}

	@Override
	public boolean isFrameType() {
		return type == 1;
	}

	@Override
	public boolean pageDown(boolean bottom) {
		return false;
	}

	@Override
	public boolean pageUp(boolean top) {
		return false;
	}

	@Override
	public boolean isOverlayType() {
		return type == 3;
	}


	@Override
	public void reload() {

	}

	@Override
	public boolean isMainType() {
		return type == 0;
	}


	@Override
	public void resumeTimers() {

	}

	@Override
	public String getHostName() {
		if (isDestroyed()) {
			return null;
		}
		return host.getName();
	}

	@Override
	public void stopLoading() {

	}

	@Override
	public PageContext getHostPageContext() {
		if (isDestroyed()) {
			return null;
		}
		return host.getPageContext();
	}

	@Override
	public String toString() {
		return "frame[" + getPageUrl() + "]@" + Integer.toHexString(hashCode());
	}

	/**
	 * When no context was set, a new empty PageContext is returned on each call and is not stored.
	 */
	@Override
	public PageContext getPageContext() {
		if (isDestroyed()) {
			return null;
		}
		PageContext ret = pageContext;
		if (null == ret) {
			ret = new PageContext(null);
		}
		return ret;
	}


	@Override
	public PageInfo getPageInfo() {
		return pageInfo;
	}

	@Override
	public WidgetConfig getWidgetConfig() {
		if (isDestroyed()) {
			return null;
		}
		return host.getWidgetConfig();
	}

	@Override
	public void notifyContainerStart() {
		FrameContainer hp = (FrameContainer) getParent();
		if (null != hp) {
			hp.onChildStart();
		}
	}

	@Override
	public void notifyContainerEnd() {
		FrameContainer hp = (FrameContainer) getParent();
		if (null != hp) {
			hp.onChildEnd();
		}
	}

	/**
	 * Debounces scrolltobottom events. Calls at 1000, 1100 and 1500 ms send, skip (100 ms gap) and
	 * send (400 ms gap), assuming the first call is more than 260 ms after the previous one.
	 */
	@Override
	public void checkScrollToBottom() {
		if (!touchHelper.isScrollEventEnabled()) {
			return;
		}
		long time = SystemClock.uptimeMillis();
		long interval = time - lastScrollTime;
		// The timestamp moves on every call, even a suppressed one, so calls spaced under 260 ms
		// apart keep suppressing.
		lastScrollTime = time;
		if (interval > 260) {
			sendEvent("scrolltobottom", null);
		}
	}

	@Override
	public int getProgress() {
		return 0;
	}

	@Override
	public int getContentHeight() {
		return 0;
	}
}
