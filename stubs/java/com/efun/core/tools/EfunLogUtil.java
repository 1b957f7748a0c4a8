// Stand-in for the Efun SDK's com.efun.core.tools.EfunLogUtil (its log switches).
package com.efun.core.tools;

import android.util.Log;

public class EfunLogUtil {
	private static final String TAG = "Efun";
	private static boolean debug = false;
	private static boolean info = false;

	public static void enableDebug(boolean enable) {
		debug = enable;
	}

	public static void enableInfo(boolean enable) {
		info = enable;
	}

	public static void logD(String msg) {
		if (debug) {
			Log.d(TAG, msg);
		} else if (info) {
			Log.i(TAG, msg);
		}
	}
}
