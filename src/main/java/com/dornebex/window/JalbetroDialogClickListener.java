/*
 * Handles a tap on the float menu button for SiteDialog: it restarts the service timer, opens a
 * SiteDialog on the SDK activity with the progress_dialog style, and then collapses the float
 * menu.
 */
package com.dornebex.window;

import android.view.View;

import com.dornebex.sdk.SDKEntry;
import com.dornebex.util.ResourceUtil;

/**
 * 悬浮框按钮监听，打开 SiteDialog
 * 
 */
final class JalbetroDialogClickListener implements View.OnClickListener {
	private FloatWindowService floatService;

	JalbetroDialogClickListener(FloatWindowService fs) {
		floatService = fs;
	}

	@Override
	public final void onClick(View v) {
		FloatWindowService.restartTimer(floatService, 1, 2);

		SiteDialog siteDialog;
		int styleId = ResourceUtil.getStyleId(floatService.getApplicationContext(), "progress_dialog");
		siteDialog = new SiteDialog(SDKEntry.getSDKActivity(), styleId);
		siteDialog.init();

		FloatWindowService.collapse(floatService);
	}

}
