package com.dornebex.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.dornebex.activity.PermissionActivity;
import com.dornebex.constant.Constant;
import com.dornebex.constant.UploadType;
import com.dornebex.login.LoginResult;
import com.dornebex.pay.GooglePayHandler;
import com.dornebex.pay.MimopayPayHandler;
import com.dornebex.pay.MolPayHandler;
import com.dornebex.pay.MyCardPayHandler;
import com.dornebex.pay.PayHandler;
import com.dornebex.sdk.callback.ExitCallback;
import com.dornebex.sdk.callback.InitCallback;
import com.dornebex.sdk.callback.LoginCallback;
import com.dornebex.sdk.callback.LogoutCallback;
import com.dornebex.sdk.callback.PayCallback;
import com.dornebex.util.AsyncHttp;
import com.dornebex.util.DatabaseHelper;
import com.dornebex.util.ResourceUtil;
import com.dornebex.util.SDKSettings;
import com.dornebex.util.SHToast;
import com.dornebex.util.ShHttpResponse;
import com.dornebex.util.Utils;
import com.dornebex.webview.GameWebView;
import com.dornebex.window.FloatWindowService;
import com.dornebex.window.ForgetPasswdWebDialog;
import com.dornebex.window.UserCenterDialog;
import com.facebook.appevents.AppEventsLogger;
import com.renrivel.installapk.CallBack.GooglePurchPlugCallBack;
import com.renrivel.installapk.platform.JalbetroPlatform;
import com.renrivel.installapk.util.JsonUtil;
import com.renrivel.installapk.util.SHLog;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Currency;
import java.util.HashMap;
import java.util.List;

/**
 * 平台 SDK 入口（渠道 1002）
 */
public class SDKEntry {
	/** 校验失败、待重新提交的 Google 支付订单及其回调 */
	public static List<String> pendingPayParams = new ArrayList<String>();
	public static List<PayCallback> pendingPayCallbacks = new ArrayList<PayCallback>();

	private static SDKEntry instance;
	private static Activity sdkActivity;

	private InitCallback initCallback;
	private PayHandler payHandler;
	private String channelId = "";

	private SDKEntry() {
	}

	public static synchronized SDKEntry getInstance(Activity activity) {
		if (instance == null) {
			instance = new SDKEntry();
			sdkActivity = activity;
		}
		return instance;
	}

	/** 游戏的 Activity */
	public static Activity getSDKActivity() {
		return sdkActivity;
	}

	public void initSDK(Activity activity, boolean isLandscape, InitCallback callback, boolean isDebug, boolean isYatai) {
		sdkActivity = activity;
		initCallback = callback;
		Intent intent = new Intent(activity, PermissionActivity.class);
		intent.putExtra("isLandscape", isLandscape);
		intent.putExtra("isYatai", isYatai);
		intent.putExtra("isDebug", isDebug);
		activity.startActivity(intent);
	}

	public InitCallback getCallback() {
		return initCallback;
	}

	/** 权限通过后由 PermissionActivity 调用 */
	public boolean initSdk(Activity activity, InitCallback callback, boolean isDebug, boolean isYatai) {
		SDKSettings.isDebug = isDebug;
		SDKSettings.isYatai = isYatai;
		SHLog.isDebug = isDebug;
		try {
			Bundle metaData = activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			if (metaData == null || metaData.get("game_id") == null) {
				SHLog.e("meta-data game_id is missing");
				return false;
			}
			SDKSettings.gameId = String.valueOf(metaData.get("game_id"));
			channelId = String.valueOf(metaData.get("3KWAN_ChanleId"));
		} catch (PackageManager.NameNotFoundException e) {
			SHLog.e("initSdk: " + e);
			return false;
		}
		// 上次未确认的支付订单重新提交
		DatabaseHelper helper = new DatabaseHelper(activity);
		Cursor cursor = helper.getWritableDatabase().rawQuery("select request from payorder order by time", null);
		while (cursor.moveToNext()) {
			verifyPayOrder(activity, cursor.getString(0), null);
		}
		cursor.close();
		helper.close();
		return true;
	}

	/** 账号密码登录框，忘记密码打开 ForgetPasswdWebDialog */
	public void login(final Activity activity, final LoginCallback callback) {
		sdkActivity = activity;
		View view = LayoutInflater.from(activity).inflate(ResourceUtil.getLayoutId(activity, "sh_login"), null);
		final EditText account = (EditText) view.findViewById(ResourceUtil.getId(activity, "sh_login_account"));
		final EditText password = (EditText) view.findViewById(ResourceUtil.getId(activity, "sh_login_password"));
		view.findViewById(ResourceUtil.getId(activity, "sh_login_forget")).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new ForgetPasswdWebDialog(activity, ResourceUtil.getStyleId(activity, "progress_dialog")).init();
			}
		});
		AlertDialog dialog = new AlertDialog.Builder(activity)
				.setTitle("Login")
				.setView(view)
				.setPositiveButton("Login", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						signIn(activity, account.getText().toString().trim(), password.getText().toString(), callback);
					}
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.onLoginFailed(-1, "login cancelled");
					}
				})
				.create();
		dialog.setCancelable(false);
		dialog.show();
	}

	private void signIn(final Activity activity, String uname, String password, final LoginCallback callback) {
		if (uname.equals("") || password.equals("")) {
			callback.onLoginFailed(-1, "account and password are required");
			return;
		}
		HashMap<String, String> map = signedParams();
		map.put("uname", uname);
		map.put("password", Utils.getMD5(password));
		AsyncHttp.doPostAsync(2, Constant.BaseUrl + "api/login.php", map, new AsyncHttp.OnAsyncResponse() {
			@Override
			public void respond(String json, int responseCode, String responseMsg) {
				SHLog.i("login: code=" + responseCode + ";json=" + json);
				if (responseCode != 200) {
					callback.onLoginError("code=" + responseCode + ";msg=" + responseMsg);
					return;
				}
				LoginResult result;
				try {
					JSONObject object = new JSONObject(json);
					int ret = object.getInt("ret");
					if (ret != 0) {
						callback.onLoginFailed(ret, object.optString("msg"));
						return;
					}
					result = new LoginResult(object.getString("uid"), object.getString("uname"),
							object.getString("token"), object.getString("timestamp"));
				} catch (JSONException e) {
					callback.onLoginError(String.valueOf(e.getMessage()));
					return;
				}
				SDKSettings.uid = result.getUid();
				SDKSettings.uname = result.getUname();
				SDKSettings.tokenid = result.getToken();
				SDKSettings.timestamp = result.getTimeStamp();
				activity.startService(new Intent(activity, FloatWindowService.class));
				JalbetroPlatform.getIntance().jalbetroInitGoogleBill(activity, SDKSettings.uname, SDKSettings.isDebug,
						SDKSettings.isYatai, channelId, SDKSettings.gameId);
				callback.onLoginSuccess(0, result);
			}
		});
	}

	public void logOut(Activity activity, LogoutCallback callback) {
		if (SDKSettings.uid.equals("")) {
			callback.onLogoutFailed();
			return;
		}
		SDKSettings.uid = "";
		SDKSettings.uname = "";
		SDKSettings.tokenid = "";
		SDKSettings.timestamp = "";
		activity.stopService(new Intent(activity, FloatWindowService.class));
		callback.onLogoutSuccess();
	}

	public void exitGame(Activity activity, final ExitCallback callback) {
		AlertDialog dialog = new AlertDialog.Builder(activity)
				.setTitle(ResourceUtil.getStringId(activity, "kkk_common_exit_title"))
				.setPositiveButton(ResourceUtil.getStringId(activity, "kkk_common_exit_ok"), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.onExit(true);
					}
				})
				.setNegativeButton(ResourceUtil.getStringId(activity, "kkk_common_exit_cancel"), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.onExit(false);
					}
				})
				.create();
		dialog.setCancelable(false);
		dialog.show();
	}

	public void showUserCenter(Activity activity) {
		new UserCenterDialog(activity, ResourceUtil.getStyleId(activity, "progress_dialog")).init();
	}

	/** 在平台下单，平台返回订单号与支付渠道，再交给对应的 PayHandler */
	public void pay(final HashMap<String, String> params, final PayCallback callback, final Activity activity) {
		sdkActivity = activity;
		List<String> pendingParams = new ArrayList<String>(pendingPayParams);
		List<PayCallback> pendingCallbacks = new ArrayList<PayCallback>(pendingPayCallbacks);
		pendingPayParams.clear();
		pendingPayCallbacks.clear();
		for (int i = 0; i < pendingParams.size(); i++) {
			verifyPayOrder(activity, pendingParams.get(i), pendingCallbacks.get(i));
		}

		HashMap<String, String> map = signedParams();
		map.putAll(params);
		map.put("tokenid", SDKSettings.tokenid);
		AsyncHttp.doPostAsync(2, Constant.BaseUrl + "api/create_order.php", map, new AsyncHttp.OnAsyncResponse() {
			@Override
			public void respond(String json, int responseCode, String responseMsg) {
				SHLog.i("create_order: code=" + responseCode + ";json=" + json);
				if (responseCode != 200) {
					callback.onPayError("code=" + responseCode + ";msg=" + responseMsg);
					return;
				}
				try {
					JSONObject object = new JSONObject(json);
					int ret = object.getInt("ret");
					if (ret != 0) {
						callback.onPayFailed(ret, object.optString("msg"));
						return;
					}
					startPay(activity, params, callback, object.getString("order_num"), object.getString("pay_channel"),
							object.optInt("usd_idr"), object.optInt("channel_id"));
				} catch (JSONException e) {
					callback.onPayError(String.valueOf(e.getMessage()));
				}
			}
		});
	}

	private void startPay(final Activity activity, HashMap<String, String> params, final PayCallback callback,
			String sdkOrderNo, String payChannel, int usdIdr, int channelId) {
		long cents = Long.parseLong(params.get("pay_money"));
		final HashMap<String, Object> payParams = new HashMap<String, Object>();
		payParams.put("callback", callback);
		payParams.put("context", activity);
		payParams.put("uid", SDKSettings.uid);
		payParams.put("sdkOrderNo", sdkOrderNo);
		payParams.put("orderNo", params.get("game_no"));
		payParams.put("rsa", params.get("rsa"));
		payParams.put("productId", params.get("productId"));
		payParams.put("orderDes", params.get("order_desc"));
		payParams.put("prodectName", params.get("product_name"));
		payParams.put("USD_IDR", usdIdr);
		payParams.put("channelId", channelId);
		if (payHandler != null) {
			payHandler.onDestroy();
			payHandler = null;
		}
		if (payChannel.equals("google")) {
			String price = BigDecimal.valueOf(cents, 2).toPlainString();
			payParams.put("price", price);
			// 钱包开关决定走系统 Google 支付还是钱包应用
			JalbetroPlatform.getIntance().jalbetroGoogleBill(activity, new GooglePurchPlugCallBack() {
				@Override
				public void downloading() {
					SHToast.show(activity, "Downloading the wallet app...");
				}

				@Override
				public void installing() {
					SHLog.i("installing the wallet app");
				}

				@Override
				public void nativePurch() {
					payHandler = new GooglePayHandler();
					payHandler.pay(payParams, activity);
				}

				@Override
				public void finishedPurch(int code) {
					if (code == 0) {
						callback.onPaySuccess(code, "wallet pay success");
					} else {
						callback.onPayFailed(code, "wallet pay failed");
					}
				}
			}, SDKSettings.isYatai, Double.parseDouble(price), params.get("productId"), params.get("game_no"), sdkOrderNo);
			return;
		}
		payParams.put("price", cents);
		if (payChannel.equals("mol")) {
			payHandler = new MolPayHandler();
		} else if (payChannel.equals("mimopay")) {
			payHandler = new MimopayPayHandler();
		} else if (payChannel.equals("mycard")) {
			payHandler = new MyCardPayHandler();
		} else {
			callback.onPayFailed(-1, "unsupported pay channel: " + payChannel);
			return;
		}
		payHandler.pay(payParams, activity);
	}

	/** 重新提交一笔 Google 支付校验 (payParams 为 URL 编码的 api/pay.php 参数) */
	private static void verifyPayOrder(final Activity activity, final String payParams, final PayCallback callback) {
		HashMap<String, String> values = new HashMap<String, String>();
		try {
			for (String pair : URLDecoder.decode(payParams, "UTF-8").split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					values.put(pair.substring(0, eq), pair.substring(eq + 1));
				}
			}
		} catch (UnsupportedEncodingException e) {
			SHLog.e(e.toString());
		}
		AsyncHttp.doPostAsync(2, Constant.BaseUrl + "api/pay.php", values, new ShHttpResponse(activity, "") {
			@Override
			public void onSuccess(int serverCode, String serverMsg) {
				SHLog.i("resent pay order: ret=" + serverCode + ";msg=" + serverMsg);
				excuteDeleteItem(activity, payParams);
				if (callback == null) {
					return;
				}
				if (serverCode == 0) {
					callback.onPaySuccess(serverCode, serverMsg);
				} else {
					callback.onPayFailed(serverCode, serverMsg);
				}
			}

			@Override
			public void onError(int errorCode, String errorMsg) {
				SHLog.e("resent pay order failed again: code=" + errorCode + ";msg=" + errorMsg);
				if (callback != null) {
					pendingPayParams.add(payParams);
					pendingPayCallbacks.add(callback);
				}
			}
		});
	}

	public void handleResult(int requestCode, int resultCode, Intent data) {
		if (payHandler != null) {
			payHandler.handleActivityResult(requestCode, resultCode, data);
		}
	}

	public void uploadUserInfo(final int type, Activity activity, String roleId, String roleName, String roleLevel,
			String serverId, String serverName, String money, String vip) {
		HashMap<String, String> map = signedParams();
		map.put("type", String.valueOf(type));
		map.put("uid", SDKSettings.uid);
		map.put("uname", SDKSettings.uname);
		map.put("tokenid", SDKSettings.tokenid);
		map.put("role_id", roleId);
		map.put("role_name", roleName);
		map.put("role_level", roleLevel);
		map.put("server_id", serverId);
		map.put("server_name", serverName);
		map.put("money", money);
		map.put("vip", vip);
		AsyncHttp.doPostAsync(2, Constant.BaseUrl + "api/upload_user_info.php", map, new ShHttpResponse(activity, "") {
			@Override
			public void onSuccess(int serverCode, String serverMsg) {
				SHLog.i("uploadUserInfo " + type + ": ret=" + serverCode + ";msg=" + serverMsg);
			}

			@Override
			public void onError(int errorCode, String errorMsg) {
				SHLog.e("uploadUserInfo " + type + " failed: code=" + errorCode + ";msg=" + errorMsg);
			}
		});
		// 进入游戏时，小游戏开关打开且版本不一致则显示小游戏
		if (type == UploadType.ENTERGAME && JsonUtil.code == 0 && JsonUtil.googleBean != null
				&& !JalbetroPlatform.getIntance().getGameFlag()) {
			activity.startActivity(new Intent(activity, GameWebView.class));
		}
	}

	public void role_login_feedback(String uname, int serverId, boolean success) {
		HashMap<String, String> map = signedParams();
		map.put("uname", uname);
		map.put("server_id", String.valueOf(serverId));
		map.put("status", success ? "1" : "0");
		AsyncHttp.doPostAsync(2, Constant.BaseUrl + "api/role_login_feedback.php", map, new ShHttpResponse(sdkActivity, "") {
			@Override
			public void onSuccess(int serverCode, String serverMsg) {
				SHLog.i("role_login_feedback: ret=" + serverCode + ";msg=" + serverMsg);
			}

			@Override
			public void onError(int errorCode, String errorMsg) {
				SHLog.e("role_login_feedback failed: code=" + errorCode + ";msg=" + errorMsg);
			}
		});
	}

	/** game_code、timestamp 与签名 md5(game_code + timestamp) */
	private static HashMap<String, String> signedParams() {
		String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("game_code", SDKSettings.gameId);
		map.put("timestamp", timestamp);
		map.put("sign", Utils.getMD5(SDKSettings.gameId + timestamp));
		return map;
	}

	public void sdkOnStart(Activity activity) {
		FloatWindowService.showView();
	}

	public void sdkOnResume(Activity activity) {
		FloatWindowService.showView();
	}

	public void sdkOnPause(Activity activity) {
		FloatWindowService.hideView();
	}

	public void sdkOnStop(Activity activity) {
		FloatWindowService.hideView();
	}

	public void sdkOnDestroy(Activity activity) {
		activity.stopService(new Intent(activity, FloatWindowService.class));
		if (payHandler != null) {
			payHandler.onDestroy();
			payHandler = null;
		}
	}

	public void facebookPurchase(Double amount, String currency) {
		AppEventsLogger.newLogger(sdkActivity).logPurchase(BigDecimal.valueOf(amount), Currency.getInstance(currency));
	}

	/** 保存待确认的支付订单 (DatabaseHelper 的 payorder 表) */
	public static void excuteSql(Activity activity, String payParams) {
		DatabaseHelper helper = new DatabaseHelper(activity);
		helper.getWritableDatabase().execSQL("insert into payorder(request, time) values(?, ?)",
				new Object[] { payParams, System.currentTimeMillis() });
		helper.close();
	}

	public static void excuteDeleteItem(Activity activity, String payParams) {
		DatabaseHelper helper = new DatabaseHelper(activity);
		helper.getWritableDatabase().execSQL("delete from payorder where request = ?", new Object[] { payParams });
		helper.close();
	}
}
