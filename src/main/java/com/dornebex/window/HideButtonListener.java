/*
 * Handles the hide button: restarts the timer the same way as restartTimer(service, 1, 2), opens
 * the hide warning dialog, then collapses the menu just as collapse does.
 */
package com.dornebex.window;

import android.view.View;

import com.dornebex.util.ResourceUtil;

import java.util.Timer;

final class HideButtonListener implements View.OnClickListener {
	private FloatWindowService service;

	HideButtonListener(FloatWindowService service) {
		this.service = service;
	}

	@Override
	public final void onClick(View view) {
		if (FloatWindowService.translucentCountdown > 2) {
		} else {
			FloatWindowService.translucentCountdown = 2;
		}
		service.stopTimers();

		// Restart the periodic task: first run after 1 s, then every 2 s.
		service.timer = new Timer();
		service.timerTask = new FloatWindowTimerTask(service);
		service.timer.schedule(service.timerTask, 1 * 1000, 2 * 1000);

		// Only shows the dialog; the overlay is hidden or kept by that dialog's own listeners,
		// while the menu collapses straight away.
		service.warningHiding();

		service.floatButton
				.setBackgroundResource(ResourceUtil.getDrawableId(
						service.getApplicationContext(),
						"float_button_click_tf_un_expand"));
		service.setButtonsVisible(false);
		service.expanded = false;

	}
}
