/*
 * Handles a tap on the float window's Q&A button: it restarts the service timer, opens a
 * QueWebDialog on the SDK activity with the progress_dialog style, then collapses the float menu.
 */
package com.dornebex.window;

import android.view.View;

import com.dornebex.sdk.SDKEntry;
import com.dornebex.util.ResourceUtil;

/**
 * 悬浮框选中问答按钮监听
 * 
 */
final class QueWebClickListener implements View.OnClickListener {
	private FloatWindowService floatService;

	QueWebClickListener(FloatWindowService fs) {
		floatService = fs;
	}

	@Override
	public final void onClick(View v) {
		FloatWindowService.restartTimer(floatService, 1, 2);

		QueWebDialog serviceDialog;
		int styleId = ResourceUtil.getStyleId(floatService.getApplicationContext(), "progress_dialog");
		serviceDialog = new QueWebDialog(SDKEntry.getSDKActivity(), styleId);
		serviceDialog.init();

		FloatWindowService.collapse(floatService);
	}

}
