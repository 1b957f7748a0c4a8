/*
 * Starts a Mimopay ATM payment for an order priced in USD cents and charged as a converted IDR
 * total. pay reads the order from params, derives amount and total, fetches the merchant keys and
 * hands everything to a Mimopay instance whose MimopayCallback reports back through callback. The
 * lifecycle methods do nothing.
 */
package com.dornebex.pay;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.dornebex.sdk.callback.PayCallback;
import com.renrivel.installapk.util.SHLog;
import com.mimopay.Mimopay;
import com.mimopay.merchant.Merchant;

import java.util.HashMap;

public final class MimopayPayHandler implements PayHandler {
	Activity activity;
	PayCallback callback;

	private String uid;
	private long price;
	private String productName;
	private String sdkOrderNo;
	private Mimopay mimopay = null;
	/**
	 * Default USD to IDR rate; a given rate below 90 percent of it, 12600 here, is replaced by it.
	 */
	private int fallbackRate = 14000;

	

	@Override
	public void pay(HashMap params, Activity activity) {
		this.activity = activity;
		this.uid = (String) params.get("uid");
		this.sdkOrderNo = (String) params.get("sdkOrderNo");
		this.price = (Long) params.get("price");
		this.productName = (String) params.get("prodectName");
		this.callback = (PayCallback) params.get("callback");
		int rate = (Integer) params.get("USD_IDR");
		// Use the default USD/IDR rate when the given one is missing or too low
		if ((rate == 0) || (rate < 90 * fallbackRate / 100)) {
			rate = fallbackRate;
		}

		// price is in cents: 499 gives amount 4.99 USD for analytics, and with rate 14000 total is
		// 14000 * 499 / 100 = 69860. rate * price is computed as a long, and intValue keeps only
		// the low 32 bits.
		float amount = (float) (this.price / 100d);
		int total = Long.valueOf(rate * price / 100).intValue();
		String currency = "USD";
		String channelId = uid;
		String prodectName = productName;
		String orderId = sdkOrderNo;
		String privateKey = null;
		String publicKey = null;
		try {
			privateKey = Merchant.get(true, "eagJZor3aETH9CMYDHcA9z==");
			publicKey = Merchant.get(false, "LEsdfzx9KXbeOdG8+ALqaA==");
		} catch (Exception e) {
			SHLog.e(e.toString());
		}

		// Without both keys pay stops after the toast and no PayCallback method is called.
		if (privateKey == null || publicKey == null) {
			Toast.makeText(this.activity.getApplicationContext(), "secretKey problem!", Toast.LENGTH_LONG).show();
			return;
		}
		this.mimopay = new Mimopay(this.activity.getApplicationContext(), channelId, "YOUR_MERCHANT_CODE", prodectName, orderId, privateKey, publicKey, currency, new MimopayCallback(this, amount));

		this.mimopay.enableLog(true);
		this.mimopay.enableGateway(true);

		this.mimopay.executeATMs("atm_bca", String.valueOf(total));

		SHLog.i("executeATMs:" + String.valueOf(total) + ",orderno:" + sdkOrderNo);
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
