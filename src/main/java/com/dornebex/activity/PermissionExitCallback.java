/*
 * Closes the wrapped permission activity when the exit callback reports a true flag.
 */
package com.dornebex.activity;

import com.dornebex.sdk.callback.ExitCallback;

final class PermissionExitCallback implements ExitCallback {
	private PermissionActivity activity;

	PermissionExitCallback(PermissionActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onExit(boolean exitFlag) {
		// Skipping an activity that is already finishing keeps finish from running twice.
		if((exitFlag) && (!this.activity.isFinishing())) {
			this.activity.finish();
		}

	}

}
