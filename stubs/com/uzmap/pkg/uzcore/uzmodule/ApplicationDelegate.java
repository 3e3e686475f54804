/*
 * Stand-in for the host engine's application delegate (com.uzmap.pkg.uzcore.uzmodule.
 * ApplicationDelegate), which can't be had: the engine calls a delegate at app start and as its
 * activities pause, resume and finish. Only the methods that the project's delegate overrides.
 */
package com.uzmap.pkg.uzcore.uzmodule;

import android.app.Activity;
import android.content.Context;

public abstract class ApplicationDelegate {

    public boolean supportMulti() {
        return false;
    }

    public void onApplicationCreate(Context context, AppInfo appInfo) {
    }

    public void onActivityResume(Activity activity, AppInfo appInfo) {
    }

    public void onActivityPause(Activity activity, AppInfo appInfo) {
    }

    public void onActivityFinish(Activity activity, AppInfo appInfo) {
    }
}
