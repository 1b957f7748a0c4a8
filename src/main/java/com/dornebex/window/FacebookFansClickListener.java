/*
 * Handles a tap on the float window's community button: it restarts the service timer, opens a
 * FacebookFansDialog on the SDK activity with the progress_dialog style, and then collapses the
 * float menu.
 */
package com.dornebex.window;

import android.view.View;

import com.dornebex.sdk.SDKEntry;
import com.dornebex.util.ResourceUtil;

/**
 * 悬浮框选中社区按钮监听
 * 
 */
final class FacebookFansClickListener implements View.OnClickListener {
	private FloatWindowService floatService;

	FacebookFansClickListener(FloatWindowService fs) {
		floatService = fs;
	}

	@Override
	public final void onClick(View v) {
		FloatWindowService.restartTimer(floatService, 1, 2);

		FacebookFansDialog facebookFansDialog;
		int styleId = ResourceUtil.getStyleId(floatService.getApplicationContext(), "progress_dialog");
		facebookFansDialog = new FacebookFansDialog(SDKEntry.getSDKActivity(), styleId);
		facebookFansDialog.init();

		FloatWindowService.collapse(floatService);
	}

}
