/*
 * Wraps the overseas SDK manager behind a lazily created singleton that keeps the game activity,
 * the initialization state and the current SDKCallback. init runs from onCreate, registers one
 * callback object that records init success or failure (retrying on failure) and routes login,
 * logout, exit, pay and special events back through mCallback or SDKBridge's static methods.
 * Requests parse JSON strings from the game into SDK info objects before calling the SDK with the
 * stored activity. Login is gated on the init state, and most result paths need a callback set by
 * doLogin or doReLogin beforehand.
 */
package com.fenlaria.quicksdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.fenlaria.airfight.Airfight;
import com.fenlaria.airfight.TriangleApplication;
import com.draritro.overseasdk.CommonOverSdkManger;
import com.draritro.overseasdk.api.CommonSdkCallBack;
import com.draritro.overseasdk.entry.CommonLocation;
import com.draritro.overseasdk.entry.CommonSdkChanleId;
import com.draritro.overseasdk.entry.CommonSdkChargeInfo;
import com.draritro.overseasdk.entry.CommonSdkExtendData;
import com.draritro.overseasdk.entry.CommonSdkInitInfo;
import com.draritro.overseasdk.entry.CommonSdkShareInfo;
import com.draritro.overseasdk.entry.SpecialEntry;

import java.math.BigDecimal;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKManager {

	private static SDKManager sManager = null;
	/**
	 * Set from Airfight.getContext() when the class loads and replaced by onCreate; getContext
	 * hides it as null until the singleton exists.
	 */
	private static Activity mContext = (Activity)Airfight.getContext();

	private CommonOverSdkManger manger;
	private SDKCallback mCallback = null;
	private String sHttpAddress = null;
	/**
	 * 0 while the SDK has not answered init, 1 after success (codes 0 or 1), 2 after a failure;
	 * nFailCount counts the retries made.
	 */
	private int mInitSuccess = 0;
	private int nFailCount = 0;
	boolean isShowing = false;
	private boolean isLogin = false;

	public static SDKManager getInstance() {
		if (sManager == null)
			sManager = new SDKManager();
		return sManager;
	}

	/**
	 * Returns null before the first getInstance call even though mContext already holds an
	 * activity.
	 */
	public static Activity getContext() {
		return sManager == null ? null : mContext;
	}

	public void onAppCreate(Application app) {

	}

	public void onAppTerminate(Application app) {

	}

	public void onAppAttachBaseContext(TriangleApplication sdkApplication,
			Context base) {

	}

	public void onAppConfigurationChanged(TriangleApplication sdkApplication,
			Configuration newConfig) {

	}

	/**
	 * Apart from failure retries, this is the only place init runs, so login requests stay silent
	 * until the SDK answers this init.
	 */
	public void onCreate(Activity activity, Bundle savedInstanceState) {
		mContext = activity;
		init();
	}

	public void onStart(Activity activity) {
		CommonOverSdkManger.getInstance().onStart();
	}

	public void onResume(Activity activity) {
		// Resume passes true and pause passes false to controlFlowView, both with the stored
		// mContext rather than the activity argument.
		CommonOverSdkManger.getInstance().controlFlowView(mContext, true);
	}

	public void onPause(Activity activity) {
		CommonOverSdkManger.getInstance().controlFlowView(mContext, false);
	}

	public void onStop(Activity activity) {
		CommonOverSdkManger.getInstance().onStop(activity);
	}

	public void onRestart(Activity activity) {
		CommonOverSdkManger.getInstance().onRestart();
	}

	public void onDestroy(Activity activity) {
		CommonOverSdkManger.getInstance().DoRelease(activity);
	}

	public void onDoRelease() {
		// Same release as onDestroy but with the stored activity, for SDKBridge.clearWhenLeft.
		CommonOverSdkManger.getInstance().DoRelease(mContext);
	}

	public void onNewIntent(Activity activity, Intent intent) {

		CommonOverSdkManger.getInstance().onNewIntent(intent);
	}

	public void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
		CommonOverSdkManger.getInstance().onActivityResult(requestCode,
				resultCode, data);
	}

	public void onWindowFocusChanged(Activity airfight, boolean hasFocus) {
		CommonOverSdkManger.getInstance().onWindowFocusChange();
	}

	public void onConfigurationChanged(Configuration newConfig) {
		CommonOverSdkManger.getInstance().onConfigurationChanged(newConfig);
	}

	/**
	 * Builds fixed settings (rate 10, landscape off, a product name, debug off) and registers the
	 * callback that drives mInitSuccess; each retry repeats this and reassigns manger.
	 */
	public void init() {

		CommonSdkInitInfo initInfo = new CommonSdkInitInfo();
		initInfo.setLocation(CommonLocation.LOCATION_LEFT_CENTER_VERTICAL);
		initInfo.setLandScape(false);
		initInfo.setRate(10);
		initInfo.setProductName("金币");
		initInfo.setDebug(false);
		manger = CommonOverSdkManger.getInstance();
		manger.initCommonSdk(mContext, initInfo, new CommonSdkCallBack() {

			@Override
			public void logoutOnFinish(String data, int code) {

			}

			@Override
			public void loginOnFinish(String data, int code) {
				// Codes 0 and 1 both count as a successful login; any other code is dropped and
				// Lua is never told.
				switch (code) {
				case 0:
				case 1:
					Log.e("3kOverSeaSdk", data);
					onLoginCallback(data);
					break;
				default:
					break;
				}
			}

			@Override
			public void initOnFinish(String data, int code) {
				Log.e("initOnFinish:", code + "");

				if (code == 0) {
					mInitSuccess = 1;
				} else if (code == 1) {
					mInitSuccess = 1;
					isLogin = true;
				} else {
					// init failed: retry up to 5 times
					mInitSuccess = 2;
					// Trace: each failure with nFailCount below 5 bumps it and calls init again,
					// so counts 0 to 4 give five retries; the sixth failure leaves mInitSuccess 2
					// and nFailCount 5, the state doLogin treats as final.
					if (nFailCount < 5) {
						nFailCount++;
						init();
					}
				}
			}

			@Override
			public void exitViewOnFinish(String data, int code) {
				// Only code 0 forwards to Lua as onSdkExitGame; other codes leave the game
				// running.
				if (code == 0) {
					onExitGame();
				}
			}

			@Override
			public void chargeOnFinish(String data, int code) {
				if (code == 0) {
					onPayCallback();
				}
			}

			@Override
			public void SpecialOnFinish(String data) {
				// Only the JOYCRIT channel is handled: a finished like event calls
				// onFaceBookLikeCallback(true), a finished share calls onShareAppCallback(0). A
				// missing key throws JSONException and the event is only logged.
				try {
					JSONObject ob = new JSONObject(data);
					if (ob.getInt("platformChanleId") == CommonSdkChanleId.JOYCRIT) {
						if (ob.getInt("event") == SpecialEntry.JOYCRIT_ENVETN_LIKE) {
							if (ob.getBoolean("isFinish")) {
								SDKBridge.onFaceBookLikeCallback(true);
							}
						} else if (ob.getInt("event") == SpecialEntry.JOYCRIT_ENVETN_SHARE) {
							if (ob.getBoolean("isFinish")) {
								SDKBridge.onShareAppCallback(0);
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void ReloginOnFinish(String data, int code) {
				// Codes 0 and 3 both report a logout to Lua through mCallback; case 3 falls
				// through to default, which only breaks.
				switch (code) {
				case 0:
					onLogoutCallback();
					break;
				case 3:
					onLogoutCallback();
				default:
					break;
				}
				
			}

		});

	}
	

	public void release() {

	}

	/**
	 * With init finally failed (2 with five retries spent) Lua is told to show the init failure
	 * dialog; with init succeeded the login view opens; while init is pending or still retrying
	 * the call does nothing.
	 */
	public void doLogin(SDKCallback callback) {
		this.mCallback = callback;
		if(mInitSuccess == 2 && nFailCount >= 5)
		{
			SDKBridge.onInitFailCallBack();
		}
		else if(mInitSuccess == 1)
		{
			manger.showLoginView(mContext, null);
		}
	}
	
	public void doReLogin(SDKCallback callback)
	{
		this.mCallback = callback;
		// Opens the re-login view only after successful init; otherwise nothing happens and no
		// failure is reported.
		if(mInitSuccess == 1)
		{
			manger.showReLogionView(mContext, null);
		}
	}

	/**
	 * Renames the SDK's userId, timestamp and sign to userid, ts and sn and adds fixed platform
	 * and URL fields. A missing key is logged and the callback is skipped. mCallback must already
	 * be set by doLogin or doReLogin.
	 */
	private void onLoginCallback(String data) {
		try {
			JSONObject jsonObject = new JSONObject(data);
			JSONObject obj = new JSONObject();
			obj.put("platformId", "3ken");
			obj.put("platformUrl", "/3ken/login");
			obj.put("userid", jsonObject.getString("userId"));
			obj.put("ts", jsonObject.getString("timestamp"));
			obj.put("sn", jsonObject.getString("sign"));
			obj.put("orderUrl", "/3ken/createOrder");
			String jsonStr = obj.toString();
			Log.e("55", jsonStr);
			mCallback.onLoginCallback(jsonStr);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	public void doLogout() {
		// Logout is reported to Lua right after logOut without waiting for logoutOnFinish, whose
		// handler is empty.
		manger.logOut(mContext);
		onLogoutCallback();

	}

	private void onLogoutCallback() {
		mCallback.onLogoutCallback();
	}

	private void onChangeAccountCallback(String id, String token) {
	}

	public int doExitGame() {
		
		return manger.hasExitView(mContext) ? 0 : 1;
	}

	public void showSdkExitDialog()
	{
		manger.ShowExitView(mContext);
	}
	
	private void onExitGame() {
		mCallback.onExitGameCallback();
	}

	public void doSubmitData(int type, String jsonData) {
		try {
			Log.e("doSubmitData", jsonData);
			// All seven keys are read before type is checked, so any missing key aborts the whole
			// report.
			JSONObject data = new JSONObject(jsonData);
			CommonSdkExtendData commonSdkExtendData = new CommonSdkExtendData();
			commonSdkExtendData.setRoleId(data.getString("role_id"));
			commonSdkExtendData.setRoleName(data.getString("role_name"));
			commonSdkExtendData.setRoleLevel(data.getString("role_level"));
			commonSdkExtendData.setServerId(data.getString("server_id"));
			commonSdkExtendData.setServerName(data.getString("server_name"));
			commonSdkExtendData.setVipLevel(data.getString("vip_level"));
			
			
			
			commonSdkExtendData.setUserMoney(data.getString("balance"));
			
			if (type == 1) {
				
				// 角色登录上报
				Log.e("1111", data.getString("server_id") );
				manger.sendExtendData(mContext, commonSdkExtendData);
				// server_id must be a decimal integer string; Integer.parseInt throws
				// NumberFormatException, which the JSONException handler does not catch.
				manger.jalbetroRoleLoginFeedback(
						 Integer.parseInt(data.getString("server_id")), true);
				
				
			} else if (type == 2) {
				 // 角色创建上报
				manger.sendExtendDataRoleCreate(mContext,
						commonSdkExtendData);
			} else if (type == 3) {
				
				// Extend type 103 is set only on the user info upload path.
				commonSdkExtendData.setExtendType(103);
				  manger.uploadUserInfo(mContext, commonSdkExtendData);
				
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	protected void doRealPay(int type, float money, String data, String order) {

		try {
			Log.e("doRealPay", order);
			Log.e("3kOverSeaSdk", "doRealPay:==" + data);

			// amount in cents
			BigDecimal big1 = new BigDecimal(Float.toString(money));
			// Float.toString gives the shortest decimal form ("6.99" rather than the binary value
			// near 6.98999977), so 6.99 times 100 is exactly 699.00 and the cast yields 699;
			// leftover fractions are truncated, so 6.995 gives 699.
			BigDecimal big2 = new BigDecimal(Double.toString(100));
			                                                  
			int amount = (int) big1.multiply(big2).doubleValue();
			JSONObject js = new JSONObject(data);
			CommonSdkChargeInfo info = new CommonSdkChargeInfo();
			info.setAmount(amount);
			info.setServerId(js.getString("serverId"));
			info.setRoleId(js.getString("roleId"));
			info.setRoleName(js.getString("roleName"));
			info.setRate(10);
			info.setProductName("金币");
			info.setServerName(js.getString("serverName"));
			info.setCallBackInfo(order);
			// An absent or empty sRechid falls back to a fixed product id.
			if (js.has("sRechid")
					&& js.getString("sRechid").length() > 0) {

				info.setProductId(js.getString("sRechid"));
			} else {
				info.setProductId("gas");
				Log.e("doRealPay", "获取不到商品id");
			}
			info.setRoleLevel(js.getString("roleLevel"));
			// The notify URL is plain concatenation onto sHttpAddress, so setHttpAddress has to
			// run before any payment.
			info.setCallbackURL(sHttpAddress +  "/3ken/rechargeNotify/1002");
			info.setVipLevel(js.getString("vipLevel"));
			// balance and unionName must be present because getString throws otherwise, but an
			// empty value becomes "none"; sdes and chargeCount may be absent and default to "none"
			// and 0.
			if (js.getString("balance").length() > 0) {
				info.setLastMoney(js.getString("balance"));
			} else {
				info.setLastMoney("none");
			}
			if (js.getString("unionName").length() > 0) {

				info.setSociaty(js.getString("unionName"));
			} else {
				info.setSociaty("none");
			}
			if (js.has("sdes")) {

				info.setDes(js.getString("sdes"));
			} else {
				info.setDes("none");
			}
			if (js.has("chargeCount")) {

				info.setChargeMount(js.getInt("chargeCount"));
			} else {
				info.setChargeMount(0);
			}
			manger.showChargeView(mContext, info);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void onPayCallback() {
		mCallback.onPayCallback();
	}

	public void setHttpAddress(String sAdd) {
		sHttpAddress = sAdd;
	}

	/**
	 * 实现文本复制功能
	 */
	@SuppressLint("NewApi")
	public void doCopy(String content) {
		// Puts content on the system clipboard as plain text with the label "text", replacing the
		// current primary clip.
		android.content.ClipboardManager mClipboardManager = (android.content.ClipboardManager) mContext
				.getSystemService(Context.CLIPBOARD_SERVICE);
		ClipData clip = ClipData.newPlainText("text", content);
		mClipboardManager.setPrimaryClip(clip);
	}

	/**
	 * Looks up this app's own package and returns its versionName; on NameNotFoundException it
	 * logs and returns null.
	 */
	public String getAPKVersionCode() {
		PackageManager pm = mContext.getPackageManager();
		PackageInfo packageInfo;
		try {
			packageInfo = pm.getPackageInfo(mContext.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return null;
		}
		return packageInfo.versionName;
	}
	
	public static String getKKKPlatformId()
	{
		// Static, so it reads mContext directly; concatenation with an empty string turns the SDK
		// result into a String.
		return CommonOverSdkManger.getInstance()
				.getPlatformChanleId(mContext)+"";
	}
	
	public static String getKKKPlatformChildId()
	{
		return CommonOverSdkManger.getInstance()
				.getKKKChanleId(mContext)+"";
	}
	
	public void doShareApp(String json)
	{
		try {
			// sImgPath, sTitle, sContent and sLink are all required; a missing one is logged and
			// nothing is shared. Completion comes back through SpecialOnFinish.
			JSONObject jsonObject = new JSONObject(json);
			String sImgUrl = jsonObject.getString("sImgPath");
			String sTitle = jsonObject.getString("sTitle");
			String sContent = jsonObject.getString("sContent");
			String sLink = jsonObject.getString("sLink");
			
			CommonSdkShareInfo shareInfo = new CommonSdkShareInfo();
			shareInfo.setContentURL(sLink);
			shareInfo.setContentTitle(sTitle);
			shareInfo.setImageURL(sImgUrl);
			shareInfo.setContentDescription(sContent);
			
			CommonOverSdkManger.getInstance().fbShare(mContext, shareInfo);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	
	public void doLikeApp(String jsonData)
	{
		try {
			// sObjectID is required; the result arrives through SpecialOnFinish and reaches Lua
			// only when the like finished.
			JSONObject json = new JSONObject(jsonData);
			String sObjectId = json.getString("sObjectID");
			CommonOverSdkManger.getInstance().fbLike(mContext, sObjectId);
		} catch (JSONException e) {
		
			e.printStackTrace();
		}
		
	}
    public void showAccountCenter()
    {
    	CommonOverSdkManger.getInstance().showPersonView(mContext);
    }
    
    public void finishGame()
    {
    	// The null check keeps this a no-op when no activity was ever stored.
    	if(mContext!=null)
    	{
    		mContext.finish();
    	}
    }
}
