/*
 * Callbacks for the user-center request. Code 0 treats info as the page address and loads it in
 * the dialog, and an empty info falls back to the constant address. Any other code, or an error,
 * shows a toast such as "code=3;msg=denied" on the SDK activity.
 */
package com.dornebex.window;

import android.app.Activity;

import com.dornebex.sdk.SDKEntry;
import com.dornebex.util.SHToast;
import com.dornebex.util.ShHttpResponse;

final class UserCenterResponseHandler extends ShHttpResponse {
	
	private UserCenterDialog dialog;
	
	UserCenterResponseHandler(UserCenterDialog dialog, Activity activity, String loadingMessage){
		super(activity, loadingMessage);
		this.dialog = dialog;
	}

	@Override
	public void onSuccess(int code, String info) {
		if(code == 0){
			dialog.gotoUserCenterWebUrl(info);
		}else{
			SHToast.show(SDKEntry.getSDKActivity(), "code="+code + ";msg=" + info);
		}
	}

	@Override
	public void onError(int code, String error) {
		SHToast.show(SDKEntry.getSDKActivity(), "code="+code + ";msg=" + error);
	}
}
