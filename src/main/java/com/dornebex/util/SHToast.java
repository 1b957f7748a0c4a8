/*
 * Shows long toasts, either always or only when the SDK debug flag is on.
 */
package com.dornebex.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast
 */
public class SHToast {

	//	长Toast，仅调试模式显示
	public static void dshow(Context context, String msg){
		// Outside debug mode dshow does nothing.
		if (SDKSettings.isDebug){
			Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
		}
	}
	
	//	长Toast
	public static void show(Context context, String msg){
		Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
	}
}
