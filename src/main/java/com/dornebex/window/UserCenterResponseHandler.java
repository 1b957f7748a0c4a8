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
	public void onSuccess(int requestId, String info) {
		if(requestId == 0){
			dialog.gotoUserCenterWebUrl(info);
		}else{
			SHToast.show(SDKEntry.getSDKActivity(), "code="+requestId + ";msg=" + info);
		}
	}

	@Override
	public void onError(int requestId, String error) {
		SHToast.show(SDKEntry.getSDKActivity(), "code="+requestId + ";msg=" + error);
	}
}
