/*
 * Receives the reply to the float-button switch request. On status 0 the reply data goes to
 * FloatWindowService.setFloatBtnFlag for this service. On any other status, a toast on the SDK
 * activity shows the status and message.
 */
package com.dornebex.window;

import android.app.Activity;

import com.dornebex.sdk.SDKEntry;
import com.renrivel.installapk.util.SHLog;
import com.dornebex.util.SHToast;
import com.dornebex.util.ShHttpResponse;

/**
 * 获取控制开关返回
 * 
 */
final class FloatFlagResponse extends ShHttpResponse {

	private FloatWindowService floatService;

	FloatFlagResponse(FloatWindowService fs, Activity activity, String loadingMsg) {
		super(activity, loadingMsg);
		floatService = fs;
	}

	@Override
	public final void onSuccess(int status, String data) {
		// Status 0 is the only value that is applied; any other status is only shown to the user.
		if (status == 0) {
			SHLog.e("FloatBtnFlag Json of msg:" + data);
			FloatWindowService.setFloatBtnFlag(floatService, data);
		} else {
			SHToast.show(SDKEntry.getSDKActivity(),
					"Please ask the operational staff to deploy the Suspension box in the background!\ncode="
							+ status + ";msg=" + data);
		}
	}

	@Override
	public final void onError(int status, String data) {

	}
}
