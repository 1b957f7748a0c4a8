/*
 * Toggles the float menu on each tap of the float button: it restarts the service timer, then
 * expands the menu when the service's expanded field is false and collapses it otherwise.
 */
package com.dornebex.window;

import android.view.View;

/**
 * 悬浮框的按钮点击监听
 * 
 */
final class FloatToggleClickListener implements View.OnClickListener {

	private FloatWindowService floatService;

	FloatToggleClickListener(FloatWindowService fs) {
		floatService = fs;
	}

	@Override
	public final void onClick(View v) {
		FloatWindowService.restartTimer(floatService, 1, 2);

		if (!floatService.expanded) {
			FloatWindowService.expand(floatService);
		} else {
			FloatWindowService.collapse(floatService);
		}
	}
}
