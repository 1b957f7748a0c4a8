package com.jalbetro.utils.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

public class PermissionJalbetroUtil {

	public static PermissionJalbetroUtil permissionUtil = null;
	
	public static int MY_PERMISSIONS_REQUEST_CAMERA = 10001;
	public static PermissionJalbetroUtil getIntance(){
		if(permissionUtil != null){
			return permissionUtil;
		}else{
			permissionUtil = new PermissionJalbetroUtil();
			return permissionUtil;
		}
	}
	
	/**
	 * Requests the camera permission if missing; returns true when a request was made.
	 */
	public boolean requestPermissions(Activity activity){
		boolean needRequest = true;
		int hasCameraPermission = ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA);
		if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(activity,
					new String[] {Manifest.permission.CAMERA},
					MY_PERMISSIONS_REQUEST_CAMERA);
		} else {
			needRequest = false;
		}
		return needRequest;
	}
}
