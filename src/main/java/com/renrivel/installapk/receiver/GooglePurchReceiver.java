package com.renrivel.installapk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.renrivel.installapk.platform.JalbetroPlatform;

public class GooglePurchReceiver extends BroadcastReceiver{
	int code = 1;
	@Override
	public void onReceive(Context context, Intent intent) {
		code = Integer.parseInt(intent.getStringExtra("code"));	
		JalbetroPlatform.getIntance().getGooglePurchPlugCallBack().finishedPurch(code);		
	}

}
