package com.dornebex.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionUtil {

	/** 已有电话权限返回 true，否则发起申请并返回 false */
	public static boolean requestPermissions_PHONE(Activity activity, int requestCode) {
		if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
			return true;
		}
		ActivityCompat.requestPermissions(activity, new String[] { Manifest.permission.READ_PHONE_STATE }, requestCode);
		return false;
	}

	/** 所有申请的权限都已授予 */
	public static boolean verifyPermissions(int[] grantResults) {
		if (grantResults == null || grantResults.length < 1) {
			return false;
		}
		for (int result : grantResults) {
			if (result != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}
}
