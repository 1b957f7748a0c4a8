/*
 * Receives the Google Play purchase result and, on success, reports the receipt to the payment
 * server for verification and then consumes the purchase. A failure shows a toast and passes the
 * response code and message to the pay callback. On success the order numbers, pay mode, receipt
 * JSON and signature are signed and stored locally as a URL-encoded query string. They are then
 * posted asynchronously, and the purchase is consumed through the handler's consume listener.
 */
package com.dornebex.pay;

import android.app.Activity;
import android.widget.Toast;

import com.dornebex.google.util.IabHelper;
import com.dornebex.google.util.IabResult;
import com.dornebex.google.util.Purchase;
import com.dornebex.google.util.Security;
import com.dornebex.sdk.SDKEntry;
import com.dornebex.util.AsyncHttp;
import com.dornebex.util.ResourceUtil;
import com.renrivel.installapk.util.SHLog;
import com.dornebex.util.Utils;

import java.util.HashMap;

 final class GooglePayPurchaseListener implements IabHelper.OnIabPurchaseFinishedListener {
	private GooglePayHandler payHandler;

	GooglePayPurchaseListener(GooglePayHandler payHandler) {
		this.payHandler = payHandler;
	}

	@Override
	public final void onIabPurchaseFinished(IabResult result, Purchase info) {
		if (result.isFailure()) {
			
			SHLog.e("shsdk_googlepay_purchase_failed");
			Toast.makeText(payHandler.activity, this.payHandler.activity.getString(ResourceUtil.getStringId(this.payHandler.context, "shsdk_googlepay_purchase_failed")),
					Toast.LENGTH_LONG).show();
			payHandler.callback.onPayFailed(result.getResponse(), result.getMessage());
		} else {
			if (!Security.verifyPurchase(payHandler.publicKey, info.getOriginalJson(), info.getSignature())) {
				Toast.makeText(payHandler.activity, payHandler.activity.getString(ResourceUtil.getStringId(payHandler.context, "shsdk_googlepay_verifyPurchase_failed")),
						Toast.LENGTH_LONG).show();
			}
			String receiptData = info.getOriginalJson();
			String signature = info.getSignature();
			// The MD5 sign covers only the SDK order number, the game order number and the pay
			// mode, joined in that order; the receipt and signature are not part of it.
			String sign = Utils.getMD5(payHandler.sdkOrderNo + payHandler.orderNo + payHandler.payMode);
			String payFinishUrl = "order_num=" + payHandler.sdkOrderNo + "&sign=" + sign + "&game_no=" + payHandler.orderNo + "&pay_mode=" + payHandler.payMode
					+ "&receipt_data=" + receiptData + "&signature=" + signature;

			SHLog.e("payFinishUrl:" + payFinishUrl);
			HashMap<String, Object> values = new HashMap<String, Object>();
			values.put("order_num", payHandler.sdkOrderNo);
			values.put("sign", sign);
			values.put("game_no", payHandler.orderNo);
			values.put("pay_mode", payHandler.payMode);
			values.put("receipt_data", receiptData);
			values.put("signature", signature);
			// The encoded string is both what excuteSql stores and what GooglePayVerifyResponse
			// later passes to excuteDeleteItem on success.
			payFinishUrl = Utils.toURLEncoded(payFinishUrl);
			SDKEntry.excuteSql(payHandler.activity, payFinishUrl);

			AsyncHttp.doPostAsync(2, this.payHandler.payUrl, values,
					new GooglePayVerifyResponse(this.payHandler, (Activity) payHandler.context, payHandler.context.getString(ResourceUtil.getStringId(payHandler.activity, "shsdk_pay_verify_ing")),
							payFinishUrl));
			

			// Consuming starts as soon as the post is queued, without waiting for the server's
			// answer.
			payHandler.iabHelper.consumeAsync(info, payHandler.consumeListener);
		}
	}
}
