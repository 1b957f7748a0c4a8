/*
 * Handles the end of consuming a purchase that GooglePayInventoryListener found already owned, and
 * then starts the new purchase the handler was asked for. It reads and clears state on the shared
 * GooglePayHandler rather than holding its own.
 */
package com.dornebex.pay;

import android.widget.Toast;

import com.dornebex.google.util.IabHelper;
import com.dornebex.google.util.IabResult;
import com.dornebex.google.util.Purchase;
import com.dornebex.util.ResourceUtil;
import com.renrivel.installapk.util.SHLog;

 final class GooglePayConsumeListener implements IabHelper.OnConsumeFinishedListener {
	private GooglePayHandler payHandler;

	GooglePayConsumeListener(GooglePayHandler payHandler) {
		this.payHandler = payHandler;
	}

	@Override
	public final void onConsumeFinished(Purchase purchase, IabResult result) {
		if (result.isSuccess()) {
			SHLog.i("shsdk_googlepay_consume_successed!");
			// Only a consume started from the pay flow sets this flag; clearing it first keeps a
			// later consume from launching a second purchase.
			if (this.payHandler.purchasedFromPayFlag) {
				SHLog.i("consume_successed! bHasPurchasedFromPayFlag is true. call start GooglePay!");
				this.payHandler.purchasedFromPayFlag = false;
				if (!this.payHandler.googlePlayReady) {
					Toast.makeText(this.payHandler.context, "googleplay init failed", Toast.LENGTH_LONG).show();
				} else {
					try {
						SHLog.i("开始启动谷歌支付页面");
						// 1009 is the request code GooglePayHandler.handleActivityResult filters
						// on, so the purchase result reaches iabHelper.
						payHandler.iabHelper.launchPurchaseFlow(this.payHandler.activity, this.payHandler.productId, 1009, this.payHandler.purchaseListener, this.payHandler.orderNo);
					} catch (IllegalStateException ise) {
						ise.printStackTrace();
					}
				}
			}
		} else if (result.isFailure()) {
			SHLog.e("shsdk_googlepay_consume_failed");
			Toast.makeText(payHandler.activity, payHandler.activity.getString(ResourceUtil.getStringId(payHandler.context, "shsdk_googlepay_consume_failed")),
					3).show();
			// A failed consume leaves purchasedFromPayFlag set and asks the user to retry through
			// the network dialog.
			payHandler.showDialog();
		}
	}
}
