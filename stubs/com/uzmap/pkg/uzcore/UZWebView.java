/*
 * Stand-in for the host engine's web view (com.uzmap.pkg.uzcore.UZWebView), which can't be had.
 * It is created on an Activity and shown there in the page's window, a RelativeLayout into which
 * modules insert their views.
 */
package com.uzmap.pkg.uzcore;

import android.app.Activity;
import android.view.View;
import android.widget.RelativeLayout;

public class UZWebView extends View {

    public UZWebView(Activity activity) {
        super(activity);
        RelativeLayout window = new RelativeLayout(activity);
        window.addView(this, new RelativeLayout.LayoutParams(-1, -1));
        activity.setContentView(window);
    }
}
