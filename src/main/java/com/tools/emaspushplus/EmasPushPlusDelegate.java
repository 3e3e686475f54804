/*
 * Starts the push SDK when the app process is created. The app key and secret are read from the
 * "emasPushPlus" feature entries of the app config and passed to PushServiceFactory.init. The
 * activity pause, resume and finish hooks do nothing.
 */
package com.tools.emaspushplus;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.push.noonesdk.PushInitConfig;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.uzmap.pkg.uzcore.uzmodule.AppInfo;
import com.uzmap.pkg.uzcore.uzmodule.ApplicationDelegate;

public class EmasPushPlusDelegate extends ApplicationDelegate {
	static final String TAG = "EmasPushPlusDelegate";
	@Override
	public void onActivityPause(Activity activity, AppInfo appInfo) {
	}

	@Override
	public boolean supportMulti() {
		return true;
	}

	@Override
	public void onActivityResume(Activity activity, AppInfo appInfo) {
	}

	@Override
	public void onActivityFinish(Activity activity, AppInfo appInfo) {
	}

	@Override
	public void onApplicationCreate(Context context, AppInfo appInfo) {
        //app 启动时候被调用
		Log.d(TAG, "onApplicationCreate");

		// Both values come from the same feature group. The builder receives them unchecked, so a
		// missing entry reaches the SDK as whatever getFeatureValue returns.
		String appKey = appInfo.getFeatureValue("emasPushPlus", "android_appKey");
		String appSecret = appInfo.getFeatureValue("emasPushPlus", "android_appSecret");
		// This cast assumes the context handed to onApplicationCreate is the Application object
		// itself, not an Activity or another wrapper.
		Application application = (Application) context;
		PushInitConfig config = new PushInitConfig.Builder().application(application).appKey(appKey).appSecret(appSecret)
				.build();
		PushServiceFactory.init(config);
	}
}
