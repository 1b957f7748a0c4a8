// Stand-in for the AppsFlyer attribution SDK's com.appsflyer.AppsFlyerLib: logs each tracked event.
package com.appsflyer;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class AppsFlyerLib {
	private static AppsFlyerLib instance;

	public static AppsFlyerLib getInstance() {
		if (instance == null) {
			instance = new AppsFlyerLib();
		}
		return instance;
	}

	public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
		Log.i("AppsFlyer", "event " + eventName + " " + eventValues + " from " + context.getPackageName());
	}
}
