// Stand-in for the Efun SDK's com.efun.sdk.entrance.EfunSDK (sign-in, billing, share, ads and
// platform calls of channel 1001). Answers through the callback set on each entity: a guest user
// derived from the device for login (code 1000 unless nextLoginCode is set), UNPAID for purchases unless a test calls
// setNextPayPaid(true).
package com.efun.sdk.entrance;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import com.efun.core.tools.EfunLogUtil;
import com.efun.platform.login.comm.bean.LoginParameters;
import com.efun.sdk.entrance.entity.EfunAdsWallEntity;
import com.efun.sdk.entrance.entity.EfunCustomerServiceEntity;
import com.efun.sdk.entrance.entity.EfunLoginEntity;
import com.efun.sdk.entrance.entity.EfunLogoutEntity;
import com.efun.sdk.entrance.entity.EfunPayEntity;
import com.efun.sdk.entrance.entity.EfunPlatformEntity;
import com.efun.sdk.entrance.entity.EfunSettingEntity;
import com.efun.sdk.entrance.entity.EfunShareEntity;
import com.efun.sdk.entrance.entity.EfunTrackingEventEntity;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EfunSDK {
	private static EfunSDK instance;
	private static boolean nextPayPaid = false;
	/** For tests and scripts: the code the next login answers (1000/1006 sign in, 1101 cancelled, others fail). */
	public static String nextLoginCode = "1000";

	public static EfunSDK getInstance() {
		if (instance == null) {
			instance = new EfunSDK();
		}
		return instance;
	}

	/** For tests: the next purchase answers paid instead of unpaid. */
	public static void setNextPayPaid(boolean paid) {
		nextPayPaid = paid;
	}

	public void onCreate(Activity activity, Bundle savedInstanceState) {
		EfunLogUtil.logD("onCreate " + activity);
	}

	public void onStart(Activity activity) {
		EfunLogUtil.logD("onStart");
	}

	public void onRestart(Activity activity) {
		EfunLogUtil.logD("onRestart");
	}

	public void onResume(Activity activity) {
		EfunLogUtil.logD("onResume");
	}

	public void onPause(Activity activity) {
		EfunLogUtil.logD("onPause");
	}

	public void onStop(Activity activity) {
		EfunLogUtil.logD("onStop");
	}

	public void onDestroy(Activity activity) {
		EfunLogUtil.logD("onDestroy");
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		EfunLogUtil.logD("onActivityResult " + requestCode + " " + resultCode);
	}

	// Guest user: the id is a number taken from the md5 of the device id, the sign covers id and time.
	public void efunLogin(Activity activity, EfunLoginEntity entity) {
		String deviceId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
		if (deviceId == null) {
			deviceId = Build.FINGERPRINT;
		}
		long userId = Long.parseLong(md5(deviceId).substring(0, 12), 16);
		String timestamp = String.valueOf(System.currentTimeMillis());
		String sign = md5(userId + timestamp);
		String code = nextLoginCode;
		nextLoginCode = "1000";
		String message = code.equals("1000") || code.equals("1006") ? "login success"
				: code.equals("1101") ? "login cancelled" : "login failed (" + code + ")";
		EfunLogUtil.logD("login guest " + userId + ": " + code + " " + message);
		entity.getEfunCallBack().onFinishLoginProcess(new LoginParameters(code, message, userId, sign, timestamp));
	}

	public void efunLogout(Activity activity, EfunLogoutEntity entity) {
		EfunLogUtil.logD("logout");
		entity.getEfunCallBack().callback();
	}

	// Account settings page: its one action the game hears about is "log out".
	public void efunSystemSetting(Activity activity, final EfunSettingEntity entity) {
		new AlertDialog.Builder(activity)
				.setTitle("Account")
				.setPositiveButton("Log out", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						entity.getEfunCallBack().callback();
					}
				})
				.setNegativeButton(android.R.string.cancel, null)
				.show();
	}

	public void efunPay(Activity activity, EfunPayEntity entity) {
		boolean paid = nextPayPaid;
		nextPayPaid = false;
		Bundle bundle = new Bundle();
		bundle.putString("userId", entity.getUserId());
		bundle.putString("productId", entity.getProductId());
		bundle.putString("payMoney", entity.getPayMoney());
		bundle.putString("remark", entity.getRemark());
		EfunLogUtil.logD("pay " + entity.getProductId() + " " + entity.getPayMoney() + " for order " + entity.getRemark()
				+ (paid ? " paid" : " unpaid"));
		if (paid) {
			entity.getEfunCallBack().onPaySuccess(bundle);
		} else {
			entity.getEfunCallBack().onPayFailure(bundle);
		}
	}

	public void efunShare(Activity activity, EfunShareEntity entity) {
		Bundle bundle = new Bundle();
		bundle.putString("shareType", entity.getShareType());
		bundle.putString("shareLinkUrl", entity.getShareLinkUrl());
		// a local picture must be readable to be shared
		boolean shared = !entity.isLocalPicture() || new File(entity.getShareLocalPictureUrl()).canRead();
		EfunLogUtil.logD("share " + entity.getShareLinkUrl() + " to " + entity.getShareType()
				+ (entity.isLocalPicture() ? " with " + entity.getShareLocalPictureUrl() : "") + (shared ? ": shared" : ": failed"));
		if (shared) {
			entity.getEfunCallBack().onShareSuccess(bundle);
		} else {
			entity.getEfunCallBack().onShareFail(bundle);
		}
	}

	public void efunTrackingEvent(Activity activity, EfunTrackingEventEntity entity) {
		EfunLogUtil.logD("event " + entity.getEvent());
	}

	public void efunPlatformByStatu(Activity activity, EfunPlatformEntity entity) {
		EfunLogUtil.logD("platform status " + entity.getPlatformStatu() + ": user " + entity.getUserId()
				+ " role " + entity.getRoleId() + " server " + entity.getServerCode());
	}

	public void efunCustomerService(Activity activity, EfunCustomerServiceEntity entity) {
		EfunLogUtil.logD("customer service");
	}

	public void efunAds(Activity activity) {
		EfunLogUtil.logD("ads");
	}

	// No ads to show: the wall closes at once.
	public void efunAdsWall(Context context, EfunAdsWallEntity entity) {
		EfunLogUtil.logD("ads wall");
		entity.getEfunCallBack().webViewClosed();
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
