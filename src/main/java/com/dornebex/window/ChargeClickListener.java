/*
 * Handles a tap on the float window's charge button: it restarts the service timer, opens a
 * ChargeWebDialog on the SDK activity with the progress_dialog style, then collapses the float
 * menu.
 */
package com.dornebex.window;

import android.view.View;

import com.dornebex.sdk.SDKEntry;
import com.dornebex.util.ResourceUtil;

/**
 * 悬浮框选中充值按钮监听
 * 
 */
final class ChargeClickListener implements View.OnClickListener {
	private FloatWindowService floatService;

	ChargeClickListener(FloatWindowService fs) {
		floatService = fs;
	}

	@Override
	public final void onClick(View v) {
		FloatWindowService.restartTimer(floatService, 1, 2);

		ChargeWebDialog dialog;
		int styleId = ResourceUtil.getStyleId(floatService.getApplicationContext(), "progress_dialog");
		dialog = new ChargeWebDialog(SDKEntry.getSDKActivity(), styleId);
		dialog.init();
		
		FloatWindowService.collapse(floatService);
	}

}
