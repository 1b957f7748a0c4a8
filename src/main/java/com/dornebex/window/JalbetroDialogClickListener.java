package com.dornebex.window;

import android.view.View;

import com.dornebex.sdk.SDKEntry;
import com.dornebex.util.ResourceUtil;

/**
 * 悬浮框按钮监听，打开 JalbetroDialog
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

		SiteDialog twitterFansDialog;
		int styleId = ResourceUtil.getStyleId(floatService.getApplicationContext(), "progress_dialog");
		twitterFansDialog = new SiteDialog(SDKEntry.getSDKActivity(), styleId);
		twitterFansDialog.init();

		FloatWindowService.collapse(floatService);
	}

}
