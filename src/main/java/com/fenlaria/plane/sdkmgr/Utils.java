package com.fenlaria.plane.sdkmgr;

import android.content.Context;
import android.os.Environment;

public class Utils {

	public static int getResourceId(Context context, String name, String type) {
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}

	/** Folder for the force-update download: the game's external downloads folder. */
	public static String getDownloadPath() {
		return SDKMgr.getContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath();
	}
}
