/*
 * Runs SDK initialization behind a runtime phone-permission check, then closes itself. onCreate
 * asks PermissionUtil for the permission; if it is already available, initSDK runs at once,
 * otherwise pendingInitCode marks a deferred init that onRequestPermissionsResult performs on
 * grant. A refusal shows a toast and asks SDKEntry to exit the game. initSDK reports the outcome
 * through the callback held by SDKEntry and calls finish in both cases.
 */
package com.dornebex.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.dornebex.sdk.SDKEntry;
import com.dornebex.sdk.callback.InitCallback;
import com.dornebex.util.PermissionUtil;
import com.dornebex.util.ResourceUtil;
import com.dornebex.util.SDKSettings;
import com.renrivel.installapk.util.SHLog;

@TargetApi(Build.VERSION_CODES.M)
public class PermissionActivity extends FragmentActivity {
	/**
	 * Static, so the callback assigned in initSDK is shared by every instance of this activity.
	 */
	private static InitCallback initCallback;
	private int pendingInitCode = 0;

	public void initSDK() {
		// Requires the launching intent to carry extras; a flag absent from them reads as false.
		Bundle bundle = getIntent().getExtras();
		boolean isLandscape = bundle.getBoolean("isLandscape");
		boolean isYatai = bundle.getBoolean("isYatai");
		boolean isDebug = bundle.getBoolean("isDebug");
		this.initCallback = SDKEntry.getInstance(this).getCallback();
		if (!SDKEntry.getInstance(this).initSdk(this, this.initCallback, isDebug, isYatai)) {
			this.initCallback.onInitFailed(-1, getString(ResourceUtil.getStringId(this, "shsdk_init_fail")));
			SHLog.e("Constant.INIT_FAILED");
		} else {
			this.initCallback.onInitSuccess(0, getString(ResourceUtil.getStringId(this, "shsdk_init_success")));
			SHLog.i("Constant.INIT_SUCCESS");
		}

		// Stored after the init callbacks have run, so code inside onInitSuccess or onInitFailed
		// still sees the previous value.
		SDKSettings.isLandscape = isLandscape;
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 0x15 is the request code handed to PermissionUtil; onRequestPermissionsResult does not
		// compare it.
		if (!PermissionUtil.requestPermissions_PHONE(PermissionActivity.this, 0x15)) {
			// Permission request is pending; initialize once it is granted
			pendingInitCode = 30000;
		} else {
			initSDK();
		}
	}

	@Override
	@SuppressLint("Override")
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantedResult) {
		super.onRequestPermissionsResult(requestCode, permissions, grantedResult);
		// The exit path runs whether or not init was deferred, while a grant only starts init when
		// onCreate set the 30000 marker.
		if (!PermissionUtil.verifyPermissions(grantedResult)) {
			Toast.makeText(PermissionActivity.this, "You had rejected the request of relevant permission. Please enter App Setting to authorize it.", Toast.LENGTH_LONG).show();
			SDKEntry.getInstance(this).exitGame(PermissionActivity.this, new PermissionExitCallback(PermissionActivity.this));
		} else if (pendingInitCode == 30000) {
			initSDK();
		}
	}

}
