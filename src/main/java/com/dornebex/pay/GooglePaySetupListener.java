/*
 * Receives the IabHelper setup result: failure only logs and shows a toast, leaving the pay
 * callback uncalled, while success marks Google Play ready and queries inventory for
 * GooglePayInventoryListener.
 */
package com.dornebex.pay;

import android.widget.Toast;

import com.dornebex.google.util.IabHelper;
import com.dornebex.google.util.IabResult;

final class GooglePaySetupListener implements IabHelper.OnIabSetupFinishedListener {
	GooglePayHandler payHandler;

	GooglePaySetupListener(GooglePayHandler payHandler) {
		this.payHandler = payHandler;
	}

	@Override
	public final void onIabSetupFinished(IabResult result) {
		if (result.isFailure()) {
			

			android.util.Log.e("googleplay init", "failed:" + result);
			Toast.makeText(payHandler.context, "googleplay init failed", Toast.LENGTH_LONG).show();
		} else {
			payHandler.googlePlayReady = true;
			payHandler.iabHelper.queryInventoryAsync(new GooglePayInventoryListener(GooglePaySetupListener.this));
		}
	}
}
