/*
 * Stand-in for the host engine's module base class (com.uzmap.pkg.uzcore.uzmodule.UZModule),
 * which can't be had. Only the members that the project's modules call.
 */
package com.uzmap.pkg.uzcore.uzmodule;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.uzmap.pkg.uzcore.UZWebView;

import java.io.File;

public class UZModule {

    protected final UZWebView mWebView;

    public UZModule(UZWebView webView) {
        mWebView = webView;
    }

    /** The Activity that the page is shown on. */
    public Context context() {
        return mWebView.getContext();
    }

    /** The engine calls this when the page that holds the module goes away. */
    protected void onClean() {
    }

    /**
     * Starts an Activity whose result comes back to onActivityResult, through a headless fragment
     * that stands for the engine's routing of results to modules.
     */
    public void startActivityForResult(Intent intent, int requestCode) {
        ResultFragment fragment = new ResultFragment();
        fragment.module = this;
        ((Activity) context()).getFragmentManager().beginTransaction().add(fragment, null).commitNow();
        fragment.startActivityForResult(intent, requestCode);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Adds a view to the page's window. */
    public void insertViewToCurWindow(View view, RelativeLayout.LayoutParams params) {
        ((ViewGroup) mWebView.getParent()).addView(view, params);
    }

    /** Adds a view to the named frame; this engine shows no frames, so it goes to the window. */
    public void insertViewToCurWindow(View view, RelativeLayout.LayoutParams params, String frameName, boolean fixed) {
        insertViewToCurWindow(view, params);
    }

    public void removeViewFromCurWindow(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
    }

    /** fs://, cache:// and widget:// paths to the app's real folders; other paths unchanged. */
    public String makeRealPath(String path) {
        if (path == null) {
            return null;
        }
        Context context = context();
        String[][] schemes = {
                {"fs://", new File(context.getFilesDir(), "fs").getPath()},
                {"cache://", context.getCacheDir().getPath()},
                {"widget://", new File(context.getFilesDir(), "widget").getPath()}};
        for (String[] scheme : schemes) {
            if (path.startsWith(scheme[0])) {
                return new File(scheme[1], path.substring(scheme[0].length())).getPath();
            }
        }
        return path;
    }

    /** Hands the result of an Activity started by a module back to that module. */
    public static class ResultFragment extends Fragment {
        UZModule module;

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            module.onActivityResult(requestCode, resultCode, data);
            getFragmentManager().beginTransaction().remove(this).commit();
        }
    }
}
