package com.dornebex.google.util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender.SendIntentException;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;

import org.json.JSONException;

import java.util.ArrayList;

/**
 * Google Play in-app billing (API version 3) helper: binds to the Play Store's billing service,
 * queries owned items, runs the purchase flow and consumes purchases. Every purchase is checked
 * with {@link Security#verifyPurchase} against the app's public key before it is reported.
 */
public class IabHelper {
	// Billing response codes
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
	public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
	public static final int BILLING_RESPONSE_RESULT_ITEM_UNAVAILABLE = 4;
	public static final int BILLING_RESPONSE_RESULT_DEVELOPER_ERROR = 5;
	public static final int BILLING_RESPONSE_RESULT_ERROR = 6;
	public static final int BILLING_RESPONSE_RESULT_ITEM_ALREADY_OWNED = 7;
	public static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;

	// IAB Helper error codes
	public static final int IABHELPER_ERROR_BASE = -1000;
	public static final int IABHELPER_REMOTE_EXCEPTION = -1001;
	public static final int IABHELPER_BAD_RESPONSE = -1002;
	public static final int IABHELPER_VERIFICATION_FAILED = -1003;
	public static final int IABHELPER_SEND_INTENT_FAILED = -1004;
	public static final int IABHELPER_USER_CANCELLED = -1005;
	public static final int IABHELPER_UNKNOWN_PURCHASE_RESPONSE = -1006;
	public static final int IABHELPER_MISSING_TOKEN = -1007;
	public static final int IABHELPER_UNKNOWN_ERROR = -1008;

	// Keys for the responses from the billing service
	public static final String RESPONSE_CODE = "RESPONSE_CODE";
	public static final String RESPONSE_BUY_INTENT = "BUY_INTENT";
	public static final String RESPONSE_INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";
	public static final String RESPONSE_INAPP_SIGNATURE = "INAPP_DATA_SIGNATURE";
	public static final String RESPONSE_INAPP_ITEM_LIST = "INAPP_PURCHASE_ITEM_LIST";
	public static final String RESPONSE_INAPP_PURCHASE_DATA_LIST = "INAPP_PURCHASE_DATA_LIST";
	public static final String RESPONSE_INAPP_SIGNATURE_LIST = "INAPP_DATA_SIGNATURE_LIST";
	public static final String INAPP_CONTINUATION_TOKEN = "INAPP_CONTINUATION_TOKEN";

	public static final String ITEM_TYPE_INAPP = "inapp";

	boolean mDebugLog = false;
	String mDebugTag = "IabHelper";
	boolean mSetupDone = false;
	boolean mDisposed = false;
	boolean mAsyncInProgress = false;
	String mAsyncOperation = "";

	Context mContext;
	IInAppBillingService mService;
	ServiceConnection mServiceConn;

	int mRequestCode;
	String mPurchasingItemType;
	String mSignatureBase64 = null;
	OnIabPurchaseFinishedListener mPurchaseListener;

	public IabHelper(Context ctx, String base64PublicKey) {
		mContext = ctx.getApplicationContext();
		mSignatureBase64 = base64PublicKey;
		logDebug("IAB helper created.");
	}

	public void enableDebugLogging(boolean enable, String tag) {
		checkNotDisposed();
		mDebugLog = enable;
		mDebugTag = tag;
	}

	public void enableDebugLogging(boolean enable) {
		checkNotDisposed();
		mDebugLog = enable;
	}

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	/** Binds to the billing service; the listener hears whether in-app billing v3 is supported. */
	public void startSetup(final OnIabSetupFinishedListener listener) {
		checkNotDisposed();
		if (mSetupDone) {
			throw new IllegalStateException("IAB helper is already set up.");
		}
		logDebug("Starting in-app billing setup.");
		mServiceConn = new ServiceConnection() {
			@Override
			public void onServiceDisconnected(ComponentName name) {
				logDebug("Billing service disconnected.");
				mService = null;
			}

			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
				if (mDisposed) {
					return;
				}
				logDebug("Billing service connected.");
				mService = IInAppBillingService.Stub.asInterface(service);
				String packageName = mContext.getPackageName();
				try {
					int response = mService.isBillingSupported(3, packageName, ITEM_TYPE_INAPP);
					if (response != BILLING_RESPONSE_RESULT_OK) {
						if (listener != null) {
							listener.onIabSetupFinished(new IabResult(response, "Error checking for billing v3 support."));
						}
						return;
					}
					logDebug("In-app billing version 3 supported for " + packageName);
					mSetupDone = true;
				} catch (RemoteException e) {
					if (listener != null) {
						listener.onIabSetupFinished(new IabResult(IABHELPER_REMOTE_EXCEPTION, "RemoteException while setting up in-app billing."));
					}
					e.printStackTrace();
					return;
				}
				if (listener != null) {
					listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
				}
			}
		};

		Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		serviceIntent.setPackage("com.android.vending");
		if (!mContext.bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE) && listener != null) {
			listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service unavailable on device."));
		}
	}

	/** Unbinds from the billing service; the helper cannot be used afterwards. */
	public void dispose() {
		logDebug("Disposing.");
		mSetupDone = false;
		if (mServiceConn != null) {
			logDebug("Unbinding from service.");
			if (mContext != null) {
				mContext.unbindService(mServiceConn);
			}
		}
		mDisposed = true;
		mContext = null;
		mServiceConn = null;
		mService = null;
		mPurchaseListener = null;
	}

	private void checkNotDisposed() {
		if (mDisposed) {
			throw new IllegalStateException("IabHelper was disposed of, so it cannot be used.");
		}
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	/**
	 * Starts the Play Store's purchase screen for an in-app item; its answer comes back to the
	 * activity's onActivityResult, which must hand it to {@link #handleActivityResult}.
	 */
	public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String extraData) {
		checkNotDisposed();
		checkSetupDone("launchPurchaseFlow");
		flagStartAsync("launchPurchaseFlow");
		IabResult result;
		try {
			logDebug("Constructing buy intent for " + sku + ", item type: " + ITEM_TYPE_INAPP);
			Bundle buyIntentBundle = mService.getBuyIntent(3, mContext.getPackageName(), sku, ITEM_TYPE_INAPP, extraData);
			int response = getResponseCodeFromBundle(buyIntentBundle);
			if (response != BILLING_RESPONSE_RESULT_OK) {
				logError("Unable to buy item, Error response: " + getResponseDesc(response));
				flagEndAsync();
				result = new IabResult(response, "Unable to buy item");
				if (listener != null) {
					listener.onIabPurchaseFinished(result, null);
				}
				return;
			}
			PendingIntent pendingIntent = buyIntentBundle.getParcelable(RESPONSE_BUY_INTENT);
			logDebug("Launching buy intent for " + sku + ". Request code: " + requestCode);
			mRequestCode = requestCode;
			mPurchaseListener = listener;
			mPurchasingItemType = ITEM_TYPE_INAPP;
			act.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
		} catch (SendIntentException e) {
			logError("SendIntentException while launching purchase flow for sku " + sku);
			e.printStackTrace();
			flagEndAsync();
			result = new IabResult(IABHELPER_SEND_INTENT_FAILED, "Failed to send intent.");
			if (listener != null) {
				listener.onIabPurchaseFinished(result, null);
			}
		} catch (RemoteException e) {
			logError("RemoteException while launching purchase flow for sku " + sku);
			e.printStackTrace();
			flagEndAsync();
			result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while starting purchase flow");
			if (listener != null) {
				listener.onIabPurchaseFinished(result, null);
			}
		}
	}

	/**
	 * Handles the purchase screen's answer. Returns true if the result belonged to the purchase flow
	 * started with the same request code; the purchase listener is then told the outcome.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		IabResult result;
		if (requestCode != mRequestCode) {
			return false;
		}
		checkNotDisposed();
		checkSetupDone("handleActivityResult");
		flagEndAsync();

		if (data == null) {
			logError("Null data in IAB activity result.");
			result = new IabResult(IABHELPER_BAD_RESPONSE, "Null data in IAB result");
			if (mPurchaseListener != null) {
				mPurchaseListener.onIabPurchaseFinished(result, null);
			}
			return true;
		}

		int responseCode = getResponseCodeFromIntent(data);
		String purchaseData = data.getStringExtra(RESPONSE_INAPP_PURCHASE_DATA);
		String dataSignature = data.getStringExtra(RESPONSE_INAPP_SIGNATURE);

		if (resultCode == Activity.RESULT_OK && responseCode == BILLING_RESPONSE_RESULT_OK) {
			logDebug("Successful resultcode from purchase activity.");
			logDebug("Purchase data: " + purchaseData);
			logDebug("Data signature: " + dataSignature);
			if (purchaseData == null || dataSignature == null) {
				logError("BUG: either purchaseData or dataSignature is null.");
				result = new IabResult(IABHELPER_UNKNOWN_ERROR, "IAB returned null purchaseData or dataSignature");
				if (mPurchaseListener != null) {
					mPurchaseListener.onIabPurchaseFinished(result, null);
				}
				return true;
			}
			Purchase purchase;
			try {
				purchase = new Purchase(mPurchasingItemType, purchaseData, dataSignature);
				String sku = purchase.getSku();
				if (!Security.verifyPurchase(mSignatureBase64, purchaseData, dataSignature)) {
					logError("Purchase signature verification FAILED for sku " + sku);
					result = new IabResult(IABHELPER_VERIFICATION_FAILED, "Signature verification failed for sku " + sku);
					if (mPurchaseListener != null) {
						mPurchaseListener.onIabPurchaseFinished(result, purchase);
					}
					return true;
				}
				logDebug("Purchase signature successfully verified.");
			} catch (JSONException e) {
				logError("Failed to parse purchase data.");
				e.printStackTrace();
				result = new IabResult(IABHELPER_BAD_RESPONSE, "Failed to parse purchase data.");
				if (mPurchaseListener != null) {
					mPurchaseListener.onIabPurchaseFinished(result, null);
				}
				return true;
			}
			if (mPurchaseListener != null) {
				mPurchaseListener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), purchase);
			}
		} else if (resultCode == Activity.RESULT_OK) {
			logDebug("Result code was OK but in-app billing response was not OK: " + getResponseDesc(responseCode));
			if (mPurchaseListener != null) {
				result = new IabResult(responseCode, "Problem purchashing item.");
				mPurchaseListener.onIabPurchaseFinished(result, null);
			}
		} else if (resultCode == Activity.RESULT_CANCELED) {
			logDebug("Purchase canceled - Response: " + getResponseDesc(responseCode));
			result = new IabResult(IABHELPER_USER_CANCELLED, "User canceled.");
			if (mPurchaseListener != null) {
				mPurchaseListener.onIabPurchaseFinished(result, null);
			}
		} else {
			logError("Purchase failed. Result code: " + Integer.toString(resultCode) + ". Response: " + getResponseDesc(responseCode));
			result = new IabResult(IABHELPER_UNKNOWN_PURCHASE_RESPONSE, "Unknown purchase response.");
			if (mPurchaseListener != null) {
				mPurchaseListener.onIabPurchaseFinished(result, null);
			}
		}
		return true;
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inv);
	}

	/** Asks the billing service, on a background thread, which items the user owns. */
	public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
		final Handler handler = new Handler();
		checkNotDisposed();
		checkSetupDone("queryInventory");
		flagStartAsync("refresh inventory");
		(new Thread(new Runnable() {
			@Override
			public void run() {
				Inventory inv = new Inventory();
				IabResult result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful.");
				try {
					int r = queryPurchases(inv, ITEM_TYPE_INAPP);
					if (r != BILLING_RESPONSE_RESULT_OK) {
						result = new IabResult(r, "Error refreshing inventory (querying owned items).");
					}
				} catch (RemoteException e) {
					result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while refreshing inventory.");
				} catch (JSONException e) {
					result = new IabResult(IABHELPER_BAD_RESPONSE, "Error parsing JSON response while refreshing inventory.");
				}
				flagEndAsync();

				final IabResult result_f = result;
				final Inventory inv_f = inv;
				if (!mDisposed && listener != null) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							listener.onQueryInventoryFinished(result_f, inv_f);
						}
					});
				}
			}
		})).start();
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	/** Consumes a purchase on a background thread, so that the item can be bought again. */
	public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
		final Handler handler = new Handler();
		checkNotDisposed();
		checkSetupDone("consume");
		flagStartAsync("consume");
		(new Thread(new Runnable() {
			@Override
			public void run() {
				IabResult result = consume(purchase);
				flagEndAsync();
				final IabResult result_f = result;
				if (!mDisposed && listener != null) {
					handler.post(new Runnable() {
						@Override
						public void run() {
							listener.onConsumeFinished(purchase, result_f);
						}
					});
				}
			}
		})).start();
	}

	IabResult consume(Purchase itemInfo) {
		try {
			String token = itemInfo.getToken();
			String sku = itemInfo.getSku();
			if (token == null || token.equals("")) {
				logError("Can't consume " + sku + ". No token.");
				return new IabResult(IABHELPER_MISSING_TOKEN, "PurchaseInfo is missing token for sku: " + sku + " " + itemInfo.getOriginalJson());
			}
			logDebug("Consuming sku: " + sku + ", token: " + token);
			int response = mService.consumePurchase(3, mContext.getPackageName(), token);
			if (response == BILLING_RESPONSE_RESULT_OK) {
				logDebug("Successfully consumed sku: " + sku);
				return new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + sku);
			}
			logDebug("Error consuming consuming sku " + sku + ". " + getResponseDesc(response));
			return new IabResult(response, "Error consuming sku " + sku);
		} catch (RemoteException e) {
			return new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while consuming. PurchaseInfo: " + itemInfo.getOriginalJson());
		}
	}

	/** Description of a response code, for messages. */
	public static String getResponseDesc(int code) {
		String[] iab_msgs = ("0:OK/1:User Canceled/2:Unknown/3:Billing Unavailable/4:Item unavailable/"
				+ "5:Developer Error/6:Error/7:Item Already Owned/8:Item not owned").split("/");
		String[] iabhelper_msgs = ("0:OK/-1001:Remote exception during initialization/-1002:Bad response received/"
				+ "-1003:Purchase signature verification failed/-1004:Send intent failed/-1005:User cancelled/"
				+ "-1006:Unknown purchase response/-1007:Missing token/-1008:Unknown error").split("/");
		if (code <= IABHELPER_ERROR_BASE) {
			int index = IABHELPER_ERROR_BASE - code;
			if (index >= 0 && index < iabhelper_msgs.length) {
				return iabhelper_msgs[index];
			}
			return String.valueOf(code) + ":Unknown IAB Helper Error";
		} else if (code < 0 || code >= iab_msgs.length) {
			return String.valueOf(code) + ":Unknown";
		}
		return iab_msgs[code];
	}

	void checkSetupDone(String operation) {
		if (!mSetupDone) {
			logError("Illegal state for operation (" + operation + "): IAB helper is not set up.");
			throw new IllegalStateException("IAB helper is not set up. Can't perform operation: " + operation);
		}
	}

	int getResponseCodeFromBundle(Bundle b) {
		Object o = b.get(RESPONSE_CODE);
		if (o == null) {
			logDebug("Bundle with null response code, assuming OK (known issue)");
			return BILLING_RESPONSE_RESULT_OK;
		} else if (o instanceof Integer) {
			return ((Integer) o).intValue();
		} else if (o instanceof Long) {
			return (int) ((Long) o).longValue();
		}
		logError("Unexpected type for bundle response code: " + o.getClass().getName());
		throw new RuntimeException("Unexpected type for bundle response code: " + o.getClass().getName());
	}

	int getResponseCodeFromIntent(Intent i) {
		return getResponseCodeFromBundle(i.getExtras() == null ? new Bundle() : i.getExtras());
	}

	synchronized void flagStartAsync(String operation) {
		if (mAsyncInProgress) {
			throw new IllegalStateException("Can't start async operation (" + operation + ") because another async operation(" + mAsyncOperation + ") is in progress.");
		}
		mAsyncOperation = operation;
		mAsyncInProgress = true;
		logDebug("Starting async operation: " + operation);
	}

	synchronized void flagEndAsync() {
		logDebug("Ending async operation: " + mAsyncOperation);
		mAsyncOperation = "";
		mAsyncInProgress = false;
	}

	int queryPurchases(Inventory inv, String itemType) throws JSONException, RemoteException {
		logDebug("Querying owned items, item type: " + itemType);
		boolean verificationFailed = false;
		String continueToken = null;
		do {
			Bundle ownedItems = mService.getPurchases(3, mContext.getPackageName(), itemType, continueToken);
			int response = getResponseCodeFromBundle(ownedItems);
			if (response != BILLING_RESPONSE_RESULT_OK) {
				logDebug("getPurchases() failed: " + getResponseDesc(response));
				return response;
			}
			if (!ownedItems.containsKey(RESPONSE_INAPP_ITEM_LIST) || !ownedItems.containsKey(RESPONSE_INAPP_PURCHASE_DATA_LIST)
					|| !ownedItems.containsKey(RESPONSE_INAPP_SIGNATURE_LIST)) {
				logError("Bundle returned from getPurchases() doesn't contain required fields.");
				return IABHELPER_BAD_RESPONSE;
			}
			ArrayList<String> purchaseDataList = ownedItems.getStringArrayList(RESPONSE_INAPP_PURCHASE_DATA_LIST);
			ArrayList<String> signatureList = ownedItems.getStringArrayList(RESPONSE_INAPP_SIGNATURE_LIST);
			for (int i = 0; i < purchaseDataList.size(); ++i) {
				String purchaseData = purchaseDataList.get(i);
				String signature = signatureList.get(i);
				if (Security.verifyPurchase(mSignatureBase64, purchaseData, signature)) {
					inv.addPurchase(new Purchase(itemType, purchaseData, signature));
				} else {
					logWarn("Purchase signature verification **FAILED**. Not adding item.");
					verificationFailed = true;
				}
			}
			continueToken = ownedItems.getString(INAPP_CONTINUATION_TOKEN);
		} while (continueToken != null && continueToken.length() > 0);
		return verificationFailed ? IABHELPER_VERIFICATION_FAILED : BILLING_RESPONSE_RESULT_OK;
	}

	void logDebug(String msg) {
		if (mDebugLog) {
			Log.d(mDebugTag, msg);
		}
	}

	void logError(String msg) {
		Log.e(mDebugTag, "In-app billing error: " + msg);
	}

	void logWarn(String msg) {
		Log.w(mDebugTag, "In-app billing warning: " + msg);
	}
}
