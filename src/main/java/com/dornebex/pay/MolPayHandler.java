/*
 * Starts a MOL payment for an order priced in USD cents. pay picks the merchant id and verify key
 * by SDKSettings.isYatai, builds the request Bundle from params and hands it to MOLPayment with a
 * MolPaymentCallback that reports through callback. An exception from MOLPayment.pay is shown in
 * an alert and does not reach callback. The lifecycle methods do nothing.
 */
package com.dornebex.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import com.dornebex.sdk.callback.PayCallback;
import com.dornebex.util.SDKSettings;
import com.jalbenex.payment.MOLPayment;

import java.util.HashMap;

public final class MolPayHandler implements PayHandler {
	private String testMerchantId = "YOUR_MOL_APPLICATION_CODE";
	private String testVerifyKey = "YOUR_MOL_SECRET_KEY";
	private String yataiMerchantId = "YOUR_MOL_YATAI_APPLICATION_CODE";
	private String yataiVerifyKey = "YOUR_MOL_YATAI_SECRET_KEY";

	Activity activity;
	PayCallback callback;

	private String sdkOrderNo;
	private long price;
	private String currencyCode;
	private String description;

	@Override
	public void pay(HashMap params, Activity activity) {
		String merchantId = null;
		String verifyKey = null;
		if (SDKSettings.isYatai) {
			merchantId = this.yataiMerchantId;
			verifyKey = this.yataiVerifyKey;
		} else {
			merchantId = this.testMerchantId;
			verifyKey = this.testVerifyKey;
		}
		this.activity = activity;
		this.sdkOrderNo = ((String) params.get("sdkOrderNo"));
		this.price = ((Long) params.get("price")).longValue();
		this.currencyCode = "USD";

		// Dollar value for analytics only, for example 1999 cents gives 19.99; the request bundle
		// carries the raw cent value.
		float amount = (float) (this.price / 100d);
		this.description = ((String) params.get("orderDes"));
		this.callback = (PayCallback) params.get("callback");
		boolean isActualPay = false;
		MOLPayment.setTestMode(isActualPay);

		MOLPayment molPay = new MOLPayment(activity, merchantId, verifyKey);

		Bundle bundle = new Bundle();
		bundle.putString("referenceId", this.sdkOrderNo);
		bundle.putLong("amount", this.price);
		bundle.putString("currencyCode", this.currencyCode);
		bundle.putString("description", this.description);
		// The SDK order number serves as both the reference id and the customer id.
		bundle.putString("customerId", this.sdkOrderNo);
		// channelId must be in params as an Integer; unboxing an absent one throws before the
		// payment starts.
		bundle.putInt("channelId", (Integer) params.get("channelId"));

		try {
			molPay.pay(activity, bundle, new MolPaymentCallback(this, amount));
		} catch (Exception e) {
			e.printStackTrace();
			String msg = e.getMessage();
			AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
			builder.setTitle("Payment Result");
			builder.setMessage(msg);
			builder.setPositiveButton("OK", null);
			builder.show();
		}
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
