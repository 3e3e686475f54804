/*
 * Stand-in for the host engine's web view (com.uzmap.pkg.uzcore.UZWebView), which can't be had.
 * It only ties a page to the Activity that it was created on.
 */
package com.uzmap.pkg.uzcore;

import android.app.Activity;
import android.view.View;

public class UZWebView extends View {

    public UZWebView(Activity activity) {
        super(activity);
    }
}
