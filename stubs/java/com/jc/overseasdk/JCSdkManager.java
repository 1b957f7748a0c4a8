// Stand-in for the JC overseas SDK's com.jc.overseasdk.JCSdkManager (sign-in, billing and Facebook
// social calls of channel 1000). Answers through the JCSdkCallBack given at init: a guest account
// derived from the device for login, UNPAID for charges unless a test calls setNextChargePaid(true).
package com.jc.overseasdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.jc.overseasdk.api.JCSdkCallBack;
import com.jc.overseasdk.entry.JCSdkChargeInfo;
import com.jc.overseasdk.entry.JCSdkExtendData;
import com.jc.overseasdk.entry.JCSdkFbShareInfo;
import com.jc.overseasdk.entry.JCSdkInitInfo;
import com.jc.overseasdk.entry.JCSdkLoginInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class JCSdkManager {
	private static final String TAG = "JCSdk";
	private static final int EVENT_SHARE = 100;
	private static final int EVENT_LIKE = 101;
	private static final int EVENT_INVITE = 102;
	private static final int CHANNEL_ID = 1000;

	private static JCSdkManager instance;
	private static boolean nextChargePaid = false;

	private JCSdkCallBack callBack;
	private String syncedUserId;

	public static JCSdkManager getInstance() {
		if (instance == null) {
			instance = new JCSdkManager();
		}
		return instance;
	}

	/** For tests: the next charge answers paid (code 0) instead of unpaid. */
	public static void setNextChargePaid(boolean paid) {
		nextChargePaid = paid;
	}

	public void init(Activity activity, JCSdkInitInfo info, JCSdkCallBack callBack) {
		this.callBack = callBack;
		Log.i(TAG, "init: products " + info.listProductIds + ", service " + info.serviceUrl
				+ ", login key " + info.googleLoginKey + ", pay key " + info.googlePaykey);
		callBack.initOnFinish("init success", 0);
	}

	public void login(Activity activity, JCSdkLoginInfo info) {
		callBack.loginOnFinish(guestLogin(activity), 0);
	}

	public void reLogin(Activity activity, JCSdkLoginInfo info) {
		callBack.ReloginOnFinish(guestLogin(activity), 0);
	}

	public void logout(Activity activity) {
		callBack.logoutOnFinish("logout success", 0);
	}

	public void charge(Activity activity, JCSdkChargeInfo info) {
		boolean paid = nextChargePaid;
		nextChargePaid = false;
		JSONObject result = new JSONObject();
		try {
			result.put("orderId", info.getOrderId());
			result.put("productId", info.getProductId());
			result.put("amount", info.getAmount());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.i(TAG, "charge " + result + (paid ? " paid" : " unpaid"));
		callBack.chargeOnFinish(result.toString(), paid ? 0 : 1);
	}

	public void submitExtendData(Activity activity, JCSdkExtendData data) {
		Log.i(TAG, "extend data: " + data);
	}

	public void showExitView(Activity activity) {
		new AlertDialog.Builder(activity)
				.setMessage("Exit the game?")
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callBack.exitViewOnFinish("exit game", 0);
					}
				})
				.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callBack.exitViewOnFinish("cancel exit", 1);
					}
				})
				.show();
	}

	public void accountCenter(Activity activity) {
		Log.i(TAG, "account center of user " + syncedUserId);
	}

	public void syncUserId(String userId) {
		this.syncedUserId = userId;
	}

	public void logEvent(Activity activity, String eventName) {
		Log.i(TAG, "event: " + eventName);
	}

	public void fbShare(Activity activity, JCSdkFbShareInfo info) {
		special(EVENT_SHARE, "shared " + info.getContentURL());
	}

	public void fbLike(Activity activity, String url) {
		special(EVENT_LIKE, "liked " + url);
	}

	public void fbInvite(Activity activity, String appLinkUrl, String previewImageUrl) {
		special(EVENT_INVITE, "invited to " + appLinkUrl);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i(TAG, "activity result " + requestCode + " " + resultCode);
	}

	public void onDestroy(Activity activity) {
	}

	private void special(int event, String message) {
		JSONObject result = new JSONObject();
		try {
			result.put("isFinish", true);
			result.put("event", event);
			result.put("platformChanleId", CHANNEL_ID);
			result.put("message", message);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Log.i(TAG, "special " + result);
		callBack.SpecialOnFinish(result.toString());
	}

	// Guest account: the user id is the md5 of the device id, the token signs it with the login time.
	private static String guestLogin(Context context) {
		String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (deviceId == null) {
			deviceId = Build.FINGERPRINT;
		}
		String userId = md5(deviceId);
		JSONObject login = new JSONObject();
		try {
			login.put("loginType", "guest");
			login.put("userId", userId);
			login.put("token", md5(userId + ":" + System.currentTimeMillis()));
			login.put("extEmail", "");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return login.toString();
	}

	private static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes());
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b & 0xff));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		}
	}
}
