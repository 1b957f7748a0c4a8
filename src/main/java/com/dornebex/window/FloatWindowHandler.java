/*
 * Handles message 1001 by decrementing the static FloatWindowService.translucentCountdown. When
 * the count reaches 0 it calls collapseTranslucent, and below 0 it calls stopTimers. For example,
 * starting from 2, the second tick collapses and the third stops the timers.
 */
package com.dornebex.window;

import android.os.Handler;
import android.os.Message;

final class FloatWindowHandler extends Handler {
	
	private FloatWindowService service;

	FloatWindowHandler(FloatWindowService service) {
		this.service = service;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 1001) {
			FloatWindowService.translucentCountdown -= 1;
			if (FloatWindowService.translucentCountdown == 0)
				FloatWindowService.collapseTranslucent(service);
			else if (FloatWindowService.translucentCountdown < 0)
				service.stopTimers();
		}
	}
}
