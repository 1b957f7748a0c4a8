package com.draritro.overseasdk;

import android.app.Activity;

import com.draritro.overseasdk.api.CommonSdkCallBack;
import com.draritro.overseasdk.api.StringCallBack;
import com.draritro.overseasdk.api.SdkApiClient;
import com.draritro.overseasdk.entry.CommonSdkInitInfo;

class InitListener implements StringCallBack{
	final PlatformDispatcher dispatcher;
	final Activity activity;
	final CommonSdkCallBack callBack;
	final CommonSdkInitInfo initInfo;
	
	InitListener(PlatformDispatcher dispatcher,Activity activity,CommonSdkCallBack callBack,CommonSdkInitInfo initInfo){
		this.dispatcher = dispatcher;
		this.activity = activity;
		this.callBack = callBack;
		this.initInfo = initInfo;
	}

	@Override
	public void onResult(String result) {
		// 请求SDK初始化
		SdkApiClient.getInstance().init(activity, new InitResultCallback(this));
	}

}
