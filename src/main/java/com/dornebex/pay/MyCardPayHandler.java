package com.dornebex.pay;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;

import tw.com.mycard.paymentsdk.MyCardSDK;

public final class MyCardPayHandler implements PayHandler {
	private String payParam = "";

	@Override
	public void pay(HashMap params, Activity activity) {
		new MyCardSDK(activity).StartPayActivityForResult(true, this.payParam);
	}

	@Override
	public void onDestroy() {

	}

	@Override
	public void onPayFinished() {

	}

	@Override
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {

	}

}
