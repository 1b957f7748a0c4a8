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
		floatService.updateStatistics(1, 2);

		JalbetroDialog twitterFansDialog;
		int styleId = ResourceUtil.getStyleId(floatService.getApplicationContext(), "progress_dialog");
		twitterFansDialog = new JalbetroDialog(SDKEntry.getSDKActivity(), styleId);
		twitterFansDialog.init();

		floatService.hidePart();
	}

}
