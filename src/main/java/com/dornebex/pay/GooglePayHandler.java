/*
 * Runs a Google Play in-app purchase as a chain of asynchronous listeners that all share this
 * object's package-private fields. pay stores the order details, creates the IabHelper once and
 * starts setup; GooglePaySetupListener then queries the inventory, GooglePayInventoryListener
 * consumes any copy of the product already owned or launches the purchase flow, and
 * GooglePayConsumeListener launches it after a consume. Results come back through
 * handleActivityResult, which the host activity must forward. onDestroy releases the helper so the
 * next pay builds a new one.
 */
package com.dornebex.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dornebex.constant.Constant;
import com.dornebex.google.util.IabHelper;
import com.dornebex.sdk.callback.PayCallback;
import com.dornebex.util.SDKSettings;
import com.renrivel.installapk.util.SHLog;

import java.util.HashMap;

public final class GooglePayHandler implements PayHandler {
	/**
	 * Created lazily in pay and reset to null by onDestroy.
	 */
	IabHelper iabHelper = null;

	String payUrl = Constant.BaseUrl + "api/pay.php";
	String orderNo;
	String sdkOrderNo;
	String productId;
	String price;
	String payMode = "google";
	String publicKey;
	boolean purchasedFromPayFlag = false;
	Context context;
	PayCallback callback;
	Activity activity;
	/**
	 * Set true only by a successful setup and never reset here, so it stays true across later pay
	 * calls.
	 */
	boolean googlePlayReady;
	IabHelper.OnConsumeFinishedListener consumeListener = new GooglePayConsumeListener(this);
	IabHelper.OnIabPurchaseFinishedListener purchaseListener = new GooglePayPurchaseListener(this);

	@Override
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1009) {
			SHLog.e("调用mGoogleplay.handleActivityResult." + "\nrequestCode:" + requestCode + "\nresultCode:" + resultCode + "\ndata:" + data);
			iabHelper.handleActivityResult(requestCode, resultCode, data);
		}
	}

	public void handsConsume() {
		iabHelper.queryInventoryAsync(new GooglePayConsumeInventoryListener(this));
	}

	@Override
	public void onDestroy() {
		if (iabHelper != null) {
			android.util.Log.i("googleplay", "destroy");
			iabHelper.dispose();
			iabHelper = null;
		}

	}

	@Override
	public void onPayFinished() {

	}

	@Override
	public void pay(HashMap params, Activity activity) {
		this.activity = activity;
		this.callback = (PayCallback) params.get("callback");
		this.context = (Context) params.get("context");
		this.publicKey = (String) params.get("rsa");
		this.productId = (String) params.get("productId");
		this.orderNo = (String) params.get("orderNo");
		this.price = (String) params.get("price");
		this.sdkOrderNo = (String) params.get("sdkOrderNo");
		if (iabHelper == null) {
			iabHelper = new IabHelper(context, publicKey);
			iabHelper.enableDebugLogging(false);
			if (SDKSettings.isDebug) {
				iabHelper.enableDebugLogging(true, "SHLogIabHelper");
			}
		}

		try {
			iabHelper.startSetup(new GooglePaySetupListener(this));
		} catch (Exception e) {
			android.widget.Toast.makeText(context, "googleplay init failed", android.widget.Toast.LENGTH_LONG).show();
		}
	}

	public void showDialog() {
		android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
		builder.setTitle("Poor network environment");
		builder.setMessage("Please make sure your network is perfect and then click the Same Goods again.");
		builder.setPositiveButton("Confirm", new GooglePayDialogClickListener(this));
		android.app.Dialog dialog = builder.create();
		dialog.setCancelable(false);
		dialog.show();
	}
}
