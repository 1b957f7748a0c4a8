package com.fenlaria.plane.sdkmgr;

import android.app.Activity;

import com.fenlaria.plane.AlertService;

public class SDKMgr {

	private static SDKMgr sdkMgr = null;
	private static Activity sContext = null;

	private SDKMgr() {
	}

	public static SDKMgr getInstance() {
		if (sdkMgr == null) {
			sdkMgr = new SDKMgr();
		}
		return sdkMgr;
	}

	public void onCreate(Activity activity) {
		sContext = activity;
	}

	public void onResume() {
		// the channel SDK's own lifecycle calls are handed on by SDKBridge
	}

	public void onPause() {
		// the channel SDK's own lifecycle calls are handed on by SDKBridge
	}

	/** The game Activity (Airfight). */
	public static Activity getContext() {
		return sContext;
	}

	/** Called from the game script: json array of {type, time, msg, interval}. */
	public static void startAllAlert(String json) {
		AlertService.startAllAlert(sContext, json);
	}

	/** Called from the game script: json array of {type}. */
	public static void cancelAllAlert(String json) {
		AlertService.cancelAllAlert(sContext, json);
	}
}
