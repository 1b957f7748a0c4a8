/*
 * Decides what happens once setup succeeds and the owned items are known: an owned copy of the
 * product is consumed first, otherwise the purchase flow starts directly. It reaches all shared
 * state through the setup listener's payHandler.
 */
package com.dornebex.pay;

import android.widget.Toast;

import com.dornebex.google.util.IabHelper;
import com.dornebex.google.util.IabResult;
import com.dornebex.google.util.Inventory;
import com.renrivel.installapk.util.SHLog;

 final class GooglePayInventoryListener implements IabHelper.QueryInventoryFinishedListener {
	private GooglePaySetupListener setupListener;

	GooglePayInventoryListener(GooglePaySetupListener setupListener) {
		this.setupListener = setupListener;
	}

	@Override
	public final void onQueryInventoryFinished(IabResult result, Inventory inventory) {
		if (inventory.hasPurchase(setupListener.payHandler.productId)) {
			setupListener.payHandler.purchasedFromPayFlag = true;
			setupListener.payHandler.iabHelper.consumeAsync(inventory.getPurchase(setupListener.payHandler.productId), this.setupListener.payHandler.consumeListener);
		} else if (!setupListener.payHandler.googlePlayReady) {
			Toast.makeText(setupListener.payHandler.context, "googleplay init failed", Toast.LENGTH_LONG).show();
		} else {
			try {
				SHLog.i("开始启动谷歌支付页面");
				// Request code 1009 ties the result to GooglePayHandler.handleActivityResult;
				// orderNo is passed as the last argument, as in the consume path.
				setupListener.payHandler.iabHelper.launchPurchaseFlow(setupListener.payHandler.activity, setupListener.payHandler.productId, 1009, setupListener.payHandler.purchaseListener,
						setupListener.payHandler.orderNo);
			} catch (IllegalStateException ise) {
				ise.printStackTrace();
			}
		}
	}

}
