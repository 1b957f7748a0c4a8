/*
 * Resolves a string value for a key. The keys mac, imei and apk_version, in any letter case, are
 * read from the device or the package, and every other key comes from the application's manifest
 * meta-data. The helpers give an empty string, or zero for the version, rather than null when a
 * value can't be obtained.
 */
package com.fenlaria.quicksdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class Utils {
	public static String getPackageData(Context context, String key) {
		String value = "";
		// The key must not be null, since compareToIgnoreCase is called on it; a result of 0 means
		// a case-insensitive match.
		if (key.compareToIgnoreCase("mac") == 0) {
			value = Utils.getMAC(context);
		} else if (key.compareToIgnoreCase("imei") == 0) {
			value = Utils.getIMEI(context);
		} else if (key.compareToIgnoreCase("apk_version") == 0) {
			// The version code is turned into text, so a failed package lookup yields "0".
			value = Utils.getAPKVersion(context) + "";
		} else {
			// any other key is read from the manifest meta-data
			try {
				ApplicationInfo appInfo = context
						.getPackageManager()
						.getApplicationInfo(context.getPackageName(),
								PackageManager.GET_META_DATA);
				if (appInfo.metaData != null
						&& appInfo.metaData.containsKey(key)) {
					Object data = appInfo.metaData.get(key);
					if (data != null) {
						// Only String, Integer and Boolean values are converted; a value of any
						// other type leaves the result empty.
						if (data instanceof String)
							value = (String) data;
						else if (data instanceof Integer)
							value = ((Integer) data) + "";
						else if (data instanceof Boolean) {
							boolean boolValue = (Boolean) data;
							if (boolValue)
								value = "true";
							else
								value = "false";
						}
					}
				}
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			if (TextUtils.isEmpty(value))
				value = "";
		}
		return value;
	}

	public static String getMAC(Context context) {
		String id = "";
		if (context != null) {
			WifiManager tm = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			if (tm != null) {
				WifiInfo info = tm.getConnectionInfo();
				if (info != null)
					id = info.getMacAddress();
			}
		}
		// The MAC or device id lookup may return null, so it is replaced with an empty string.
		if (id == null)
			id = "";
		return id;
	}

	public static String getIMEI(Context context) {
		String id = "";
		if (context != null) {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			if (tm != null)
				id = tm.getDeviceId();
		}
		if (id == null)
			id = "";
		return id;
	}

	public static int getAPKVersion(Context context) {
		int versionCode = 0;
		try {
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			versionCode = pi.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}
}
