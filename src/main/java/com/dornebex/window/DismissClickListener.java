/*
 * Cancels the prompt: it dismisses the dialog and calls FloatWindowService.responseFailureFlag
 * with null, without calling hideView.
 */
package com.dornebex.window;

import android.content.DialogInterface;

/**
 * 取消提示框按钮监听
 * 
 */
final class DismissClickListener implements DialogInterface.OnClickListener{

	DismissClickListener(FloatWindowService context) {
		
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		FloatWindowService.responseFailureFlag(null);
	}
}
