/*
 * Handles an inventory query result by consuming any owned purchase of the handler's current
 * product, and reports the result to the handler's consume listener.
 */
package com.dornebex.pay;

import com.dornebex.google.util.IabHelper;
import com.dornebex.google.util.IabResult;
import com.dornebex.google.util.Inventory;

 final class GooglePayConsumeInventoryListener implements IabHelper.QueryInventoryFinishedListener {
	private GooglePayHandler payHandler;

	GooglePayConsumeInventoryListener(GooglePayHandler payHandler) {
		this.payHandler = payHandler;
	}

	@Override
	public final void onQueryInventoryFinished(IabResult result, Inventory inventoryInfo) {
		// When the inventory holds no purchase for this product, the method does nothing.
		if (inventoryInfo.hasPurchase(payHandler.productId)) {
			payHandler.purchasedFromPayFlag = false;
			payHandler.iabHelper.consumeAsync(inventoryInfo.getPurchase(payHandler.productId), this.payHandler.consumeListener);
			
		}
	}
	
}
