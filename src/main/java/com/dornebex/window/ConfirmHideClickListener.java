/*
 * Confirms hiding the float window: it dismisses the dialog, hides the float view through the
 * service's static method, then calls responseFailureFlag with null.
 */
package com.dornebex.window;

import android.content.DialogInterface;

/**
 * 隐藏悬浮框按钮监听
 * 
 */
final class ConfirmHideClickListener implements DialogInterface.OnClickListener{

	ConfirmHideClickListener(FloatWindowService context) {
		
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		FloatWindowService.hideView();
		FloatWindowService.responseFailureFlag(null);
	}
}
