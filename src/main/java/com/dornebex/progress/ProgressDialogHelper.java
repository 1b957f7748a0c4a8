/*
 * Keeps at most one blocking progress dialog for the whole process in a static field. show always
 * dismisses the previous dialog and builds a new one from the progress_dialog style and
 * dialog_progress layout; dismiss and Destroy release it.
 */
package com.dornebex.progress;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.dornebex.util.ResourceUtil;

public final class ProgressDialogHelper {
	private static Dialog progressDialog = null;

	public static void Destroy() {
		dismiss();
	}

	public static void dismiss() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	public static void show(final Activity activity, final String message) {

		dismiss();

		if (progressDialog == null) {

			progressDialog = new Dialog(activity, ResourceUtil.getStyleId(activity, "progress_dialog"));
			progressDialog.setContentView(ResourceUtil.getLayoutId(activity, "dialog_progress"));
			progressDialog.setCancelable(false);
			progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
			TextView mTextView = (TextView) progressDialog.findViewById(ResourceUtil.getId(activity, "id_tv_loadingmsg"));
			mTextView.setText(message);

		}
		if (progressDialog != null) {
			TextView mTextView = (TextView) progressDialog.findViewById(ResourceUtil.getId(activity, "id_tv_loadingmsg"));
			mTextView.setText(message);
		}

		// A finishing activity gets the dialog built but not shown; it stays referenced until the
		// next dismiss.
		if (!activity.isFinishing()) {
			progressDialog.show();
		}

	}

}
