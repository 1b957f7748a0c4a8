// Stand-in for the Google Play Store app's in-app billing service (behind IInAppBillingService) and its
// purchase screen. It answers UNPAID by default: the purchase screen the buy intent opens ends as
// "user canceled". Only a test's own call setPaid(true) makes the screen return a purchase: the purchase
// json signed with SHA1withRSA by the private key stubs/billing-private-key.pem (its public half is the
// manifest's google_public_key). Bought items stay owned (getPurchases) until consumePurchase.
package com.android.vending.billing;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class PlayBillingStandIn extends IInAppBillingService.Stub {
	private static final String TAG = "PlayBilling";
	private static boolean paid = false;
	/** sku -> {purchase json, signature, token} of the items bought and not consumed yet */
	private static final Map<String, String[]> owned = new LinkedHashMap<String, String[]>();
	/** the purchase the open purchase screen is for: {packageName, sku, developerPayload} */
	private static String[] pending;

	/** For tests: purchases from now on are paid (true) or canceled by the user (false, the default). */
	public static void setPaid(boolean isPaid) {
		paid = isPaid;
	}

	@Override
	public int isBillingSupported(int apiVersion, String packageName, String type) {
		return apiVersion >= 3 && "inapp".equals(type) ? 0 : 3;
	}

	@Override
	public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
		Bundle answer = new Bundle();
		synchronized (owned) {
			if (owned.containsKey(sku)) {
				answer.putInt("RESPONSE_CODE", 7); // ITEM_ALREADY_OWNED
				return answer;
			}
		}
		pending = new String[] {packageName, sku, developerPayload};
		Intent screen = new Intent("com.android.vending.billing.PURCHASE").setPackage("com.android.vending")
				.putExtra("packageName", packageName).putExtra("sku", sku).putExtra("developerPayload", developerPayload);
		answer.putInt("RESPONSE_CODE", 0);
		answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(ActivityThread.currentApplication(), 0, screen, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
		Log.i(TAG, "purchase screen for " + sku + " (" + packageName + ")");
		return answer;
	}

	/**
	 * The purchase screen the buy intent opened closes: its answer goes back to the activity that started
	 * it for result, as Android delivers it (onActivityResult with the same request code).
	 */
	public static void answerPurchaseScreen(Activity caller, int requestCode) {
		if (pending == null) {
			throw new IllegalStateException("no purchase screen is open");
		}
		String[] purchase = pending;
		pending = null;
		Intent data = new Intent();
		int resultCode;
		if (paid) {
			String token = UUID.randomUUID().toString().replace("-", "");
			JSONObject json = new JSONObject();
			try {
				json.put("orderId", "GPA." + token.substring(0, 4) + "-" + token.substring(4, 8) + "-" + token.substring(8, 12) + "-" + token.substring(12, 17));
				json.put("packageName", purchase[0]);
				json.put("productId", purchase[1]);
				json.put("purchaseTime", System.currentTimeMillis());
				json.put("purchaseState", 0);
				json.put("developerPayload", purchase[2]);
				json.put("purchaseToken", token);
			} catch (JSONException e) {
				throw new RuntimeException(e);
			}
			String signature = sign(json.toString());
			synchronized (owned) {
				owned.put(purchase[1], new String[] {json.toString(), signature, token});
			}
			data.putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", json.toString()).putExtra("INAPP_DATA_SIGNATURE", signature);
			resultCode = Activity.RESULT_OK;
		} else {
			data.putExtra("RESPONSE_CODE", 1); // USER_CANCELED
			resultCode = Activity.RESULT_CANCELED;
		}
		Log.i(TAG, "purchase screen for " + purchase[1] + " answers " + (paid ? "paid" : "canceled"));
		try {
			Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
			onActivityResult.setAccessible(true);
			onActivityResult.invoke(caller, requestCode, resultCode, data);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
		ArrayList<String> skus = new ArrayList<String>();
		ArrayList<String> data = new ArrayList<String>();
		ArrayList<String> signatures = new ArrayList<String>();
		synchronized (owned) {
			for (Map.Entry<String, String[]> item : owned.entrySet()) {
				skus.add(item.getKey());
				data.add(item.getValue()[0]);
				signatures.add(item.getValue()[1]);
			}
		}
		Bundle answer = new Bundle();
		answer.putInt("RESPONSE_CODE", 0);
		answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
		answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
		answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
		return answer;
	}

	@Override
	public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
		synchronized (owned) {
			for (Map.Entry<String, String[]> item : owned.entrySet()) {
				if (item.getValue()[2].equals(purchaseToken)) {
					owned.remove(item.getKey());
					Log.i(TAG, "consumed " + item.getKey());
					return 0;
				}
			}
		}
		return 8; // ITEM_NOT_OWNED
	}

	/** Google Play's signature of the purchase data: SHA1withRSA with the Play key, base64. */
	private static String sign(String purchaseJson) {
		try {
			String pem = new String(Files.readAllBytes(new File("stubs/billing-private-key.pem").toPath()), "UTF-8");
			String body = pem.replaceAll("-----[A-Z ]+-----", "").replaceAll("\\s", "");
			PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(body, Base64.DEFAULT)));
			Signature signer = Signature.getInstance("SHA1withRSA");
			signer.initSign(key);
			signer.update(purchaseJson.getBytes("UTF-8"));
			return Base64.encodeToString(signer.sign(), Base64.NO_WRAP);
		} catch (Exception e) {
			throw new RuntimeException("cannot sign the purchase with stubs/billing-private-key.pem", e);
		}
	}
}
