/*
 * Handles the payment server's answer to a Google Play receipt check. A zero code counts as
 * success: revenue is tracked with AppsFlyer and Facebook, the pay callback is told, and the
 * stored request string is deleted. Any other code, or a transport error, goes to onError. That
 * method warns the user, reports onPayError and queues the request with its callback in SDKEntry's
 * pending lists.
 */
package com.dornebex.pay;

import android.app.Activity;
import android.widget.Toast;

import com.appsflyer.AppsFlyerLib;
import com.dornebex.sdk.SDKEntry;
import com.dornebex.util.ResourceUtil;
import com.dornebex.util.SHDialog;
import com.renrivel.installapk.util.SHLog;
import com.dornebex.util.ShHttpResponse;

import java.util.HashMap;
import java.util.Map;

final class GooglePayVerifyResponse extends ShHttpResponse {
	private GooglePayHandler payHandler;
	/**
	 * The URL-encoded request string, which is also the value the stored order is saved and
	 * deleted under.
	 */
	private final String payParams;

	GooglePayVerifyResponse(GooglePayHandler payHandler, Activity activity, String tipMsg, String payParams) {
		super(activity, tipMsg);
		this.payHandler = payHandler;
		this.payParams = payParams;
	}

	@Override
	public final void onError(int code, String msg) {
		SHLog.e("shsdk_googlepay_payfinished_failed; code:" + code + ", msg:" + msg);
		Toast.makeText(this.payHandler.activity, this.payHandler.activity.getString(ResourceUtil.getStringId(this.payHandler.context, "shsdk_googlepay_payfinished_failed")), 1).show();
		SHDialog.showOkDialog(this.payHandler.activity, "Poor network environment",
				"Please make sure your network is perfect.\n" + this.payHandler.activity.getString(ResourceUtil.getStringId(payHandler.context, "shsdk_googlepay_payfinished_failed")), "Confirm");
		this.payHandler.callback.onPayError(msg);
		// Keep the unconfirmed order so it can be resubmitted later
		SDKEntry.pendingPayParams.add(payParams);
		SDKEntry.pendingPayCallbacks.add(this.payHandler.callback);
	}

	@Override
	public final void onSuccess(int code, String msg) {
		// A nonzero code from the server is handled exactly like a network failure.
		if (code != 0) {
			onError(code, msg);
			return;
		}
		Map<String, Object> eventValue = new HashMap<String, Object>();
		eventValue.put("af_revenue", this.payHandler.price);
		AppsFlyerLib.getInstance().trackEvent(this.payHandler.activity.getApplicationContext(), "purchase", eventValue);
		// Double.parseDouble throws NumberFormatException if price is not a plain number, and the
		// success callback below would then not run.
		SDKEntry.getInstance((Activity) this.payHandler.context).facebookPurchase(Double.valueOf(Double.parseDouble(payHandler.price)), "USD");
		SHLog.e("googleplay amount=" + this.payHandler.price);
		payHandler.callback.onPaySuccess(code, msg);
		SDKEntry.excuteDeleteItem(this.payHandler.activity, this.payParams);
		
	}
}
