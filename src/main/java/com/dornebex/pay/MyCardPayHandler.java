/*
 * Starts a MyCard payment activity and turns its activity result into calls on the pay callback
 * taken from the params map. pay must run before handleActivityResult, because only pay stores the
 * callback.
 */
package com.dornebex.pay;

import android.app.Activity;
import android.content.Intent;

import com.dornebex.sdk.callback.PayCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

import tw.com.mycard.paymentsdk.MyCardSDK;

public final class MyCardPayHandler implements PayHandler {
	private String payParam = "";
	private PayCallback callback;

	@Override
	public void pay(HashMap params, Activity activity) {
		this.callback = (PayCallback) params.get("callback");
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
		// Results with any other request code leave the callback untouched.
		if (requestCode != MyCardSDK.REQUEST_CODE) {
			return;
		}
		// MyCard: returnCode 1 and payResult 3 is a completed payment
		try {
			JSONObject result = new JSONObject(data.getStringExtra(MyCardSDK.PAY_RESULT));
			if ("1".equals(result.optString("returnCode")) && "3".equals(result.optString("payResult"))) {
				callback.onPaySuccess(0, "MyCard success!");
			} else {
				callback.onPayFailed(-1, result.optString("returnMsg"));
			}
		} catch (JSONException e) {
			// JSON that cannot be parsed is reported through onPayError with the exception
			// message, or the text null if there is none.
			callback.onPayError(String.valueOf(e.getMessage()));
		}
	}

}
