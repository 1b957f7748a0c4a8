/*
 * Handles a tap on the float window's user center button: it restarts the service timer, opens a
 * UserCenterDialog on the SDK activity with the progress_dialog style, then collapses the float
 * menu.
 */
package com.dornebex.window;

import android.view.View;

import com.dornebex.sdk.SDKEntry;
import com.dornebex.util.ResourceUtil;

/**
 * 悬浮框选中个人中心按钮监听
 * 
 */
final class UserCenterClickListener implements View.OnClickListener {
	private FloatWindowService floatService;

	UserCenterClickListener(FloatWindowService fs) {
		floatService = fs;
	}

	@Override
	public final void onClick(View v) {
		FloatWindowService.restartTimer(floatService, 1, 2);

		UserCenterDialog personalCenter;
		int styleId = ResourceUtil.getStyleId(floatService.getApplicationContext(), "progress_dialog");
		personalCenter = new UserCenterDialog(SDKEntry.getSDKActivity(), styleId);
		personalCenter.init();

		FloatWindowService.collapse(floatService);
	}

}
