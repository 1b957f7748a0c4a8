package com.dornebex.util;

import android.app.Activity;
import android.app.AlertDialog;

public class SHDialog {

	public static void showOkDialog(Activity activity, String title, String message, String button) {
		if (activity.isFinishing()) {
			return;
		}
		new AlertDialog.Builder(activity)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(button, null)
				.create()
				.show();
	}
}
