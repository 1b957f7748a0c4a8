/*
 * Exposes static entry points that forward activity lifecycle events and game requests to the
 * SDKManager singleton, and it implements SDKCallback so SDK results can flow back into Lua.
 * Requests that touch SDK screens are posted to the Android UI thread through the activity from
 * SDKMgr.getContext(). Results go the other way: they are posted to the Cocos2d-x GL thread and
 * call global Lua functions by name with a string argument. Each login request hands SDKManager a
 * fresh SDKBridge as the callback target, so login, logout, exit and pay results depend on a login
 * having been requested first.
 */
package com.fenlaria.quicksdk;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import com.fenlaria.plane.sdkmgr.SDKMgr;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class SDKBridge implements SDKCallback {

	/**
	 * onCreate stores the activity in SDKManager and starts SDK initialization, so it has to run
	 * before the other lifecycle forwarders and requests below.
	 */
	public static void onCreate(Activity activity, Bundle savedInstanceState) {
		SDKManager.getInstance().onCreate(activity, savedInstanceState);
	}

	public static void onStart(Activity activity) {
		SDKManager.getInstance().onStart(activity);
	}

	public static void onResume(Activity activity) {
		SDKManager.getInstance().onResume(activity);
	}

	public static void onPause(Activity activity) {
		SDKManager.getInstance().onPause(activity);
	}

	public static void onStop(Activity activity) {
		SDKManager.getInstance().onStop(activity);
	}

	public static void onRestart(Activity activity) {
		SDKManager.getInstance().onRestart(activity);
	}

	public static void onDestroy(Activity activity) {
		SDKManager.getInstance().onDestroy(activity);
	}

	public static void onNewIntent(Activity activity, Intent intent) {

		SDKManager.getInstance().onNewIntent(activity, intent);
	}

	public static void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
		SDKManager.getInstance().onActivityResult(activity, requestCode,
				resultCode, data);
	}

	public static void onWindowFocusChanged(Activity airfight, boolean hasFocus) {
		SDKManager.getInstance().onWindowFocusChanged(airfight, hasFocus);
	}

	public static void onConfigurationChanged(Configuration newConfig) {
		SDKManager.getInstance().onConfigurationChanged(newConfig);
	}

	/**
	 * Each call creates a new SDKBridge and SDKManager stores it as its only callback, replacing
	 * the previous one; login, logout, exit and pay results reach Lua only after doLogin or
	 * doReLogin has run once.
	 */
	public static void doLogin() {
		runOnUIThread(new Runnable() {

			@Override
			public void run() {
				SDKManager.getInstance().doLogin(new SDKBridge());
			}
		});
	}
	
	public static void doReLogin()
	{
		runOnUIThread(new Runnable(){
			@Override
			public void run() {
				SDKManager.getInstance().doReLogin(new SDKBridge());
			}
			
		});
	}

	/**
	 * Lua is called on the GL thread because the Cocos2d-x Lua state runs there; data is the JSON
	 * SDKManager builds with platformId, platformUrl, userid, ts, sn and orderUrl.
	 */
	@Override
	public void onLoginCallback(final String data) {
		runOnGLThread(new Runnable() {
			
			@Override
			public void run() {
				Log.e("airfight", data);
				Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("onSDKLoginSuccessNew",data);
				
			}
		});
	}

	public static void doLogout() {
		runOnUIThread(new Runnable() {

			@Override
			public void run() {
				SDKManager.getInstance().doLogout();
			}
		});
	}
	
	@Override
	public void onLogoutCallback() {
		runOnGLThread(new Runnable() {

			@Override
			public void run() {
				Log.e("airfight", "on logout success");
				// The second argument is a fixed placeholder; the Lua handler receives only the
				// event.
				Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("onSDKLogoutSuccess","nodata");

			}
		});

	}

	@Override
	public void onChangeAccountCallback(final String data) {

		runOnGLThread(new Runnable() {
			
			@Override
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("onSDKChangeAccountSuccessNew",data);
			}
		});
	}

	/**
	 * Answers synchronously: 0 means the SDK has its own exit view, which is then shown on the UI
	 * thread, and 1 means the caller has to handle exiting itself. A confirmation in the SDK view
	 * arrives later through onExitGameCallback.
	 */
	public static int doExitGame() {
		int result = SDKManager.getInstance().doExitGame();
		if (result == 0) {
			runOnUIThread(new Runnable() {

				@Override
				public void run() {
					SDKManager.getInstance().showSdkExitDialog();
				}
			});
		}
		return result;
	}

	@Override
	public void onExitGameCallback() {
		runOnGLThread(new Runnable() {

			@Override
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(
						"onSdkExitGame", "exit");
			}
		});
	}

	/**
	 * SDKManager reads type as 1 for role login, 2 for role creation and 3 for user info upload;
	 * any other value parses the JSON but sends nothing.
	 */
	public static void doSubmitData(final int type, final String data) {
		runOnUIThread(new Runnable() {

			@Override
			public void run() {
				SDKManager.getInstance().doSubmitData(type, data);
			}
		});

	}
	
	public static void showAccountCenter()
	{
		runOnUIThread(new Runnable(){

			@Override
			public void run() {
				 SDKManager.getInstance().showAccountCenter();
			}
		});
	}

	/**
	 * SDKManager scales money by 100 to an integer amount, e.g. 6.99 becomes 699; Lua gets
	 * onSDKPayDone only when the SDK reports charge code 0.
	 */
	public static void doRealPay(final int type, final float money,
			final String data, final String orderId) {
		runOnUIThread(new Runnable() {

			@Override
			public void run() {
				SDKManager.getInstance().doRealPay(type, money, data, orderId);
			}
		});
	}

	@Override
	public void onPayCallback() {
		runOnGLThread(new Runnable() {

			@Override
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(
						"onSDKPayDone", "pay done");
			}
		});

	}

	/**
	 * Passes SDKManager's activity, which is null until SDKManager.getInstance() has been called
	 * once.
	 */
	public static String getPackageData(String key) {
		return Utils.getPackageData(SDKManager.getContext(), key);
	}

	/**
	 * Activity.runOnUiThread runs the Runnable at once when already on the UI thread, otherwise it
	 * queues it.
	 */
	private static void runOnUIThread(Runnable run) {
		SDKMgr.getContext().runOnUiThread(run);
	}

	/**
	 * Requires that SDKManager.getInstance() has run and that its activity is a Cocos2dxActivity;
	 * otherwise the cast or the call fails.
	 */
	private static void runOnGLThread(Runnable run) {
		Cocos2dxActivity ac = (Cocos2dxActivity) SDKManager.getContext();
		ac.runOnGLThread(run);
	}

	public static void clearWhenLeft() {
		SDKManager.getInstance().onDoRelease();
	}

	public static void doCopy(final String content) {
		runOnUIThread(new Runnable() {

			@Override
			public void run() {
				SDKManager.getInstance().doCopy(content);
			}
		});
	}

	/**
	 * Writes three integers to the app's default SharedPreferences under startTime, endTime and
	 * mdrState; commit blocks until the write finishes.
	 */
	public static void setAlterTime(int startTime, int endTime,int isOpen) {
		SharedPreferences sdf = PreferenceManager.getDefaultSharedPreferences(SDKMgr.getContext());
		SharedPreferences.Editor edit = sdf.edit();
		edit.putInt("startTime", startTime);
		edit.putInt("endTime", endTime);
		edit.putInt("mdrState",isOpen);
		edit.commit();
	}
	
	public static void doShareApp(final String json)
	{
		runOnUIThread(new Runnable(){

			@Override
			public void run() {
				SDKManager.getInstance().doShareApp(json);
			}
		});
	}
	
	/**
	 * The state is sent as a JSON string value, so state 0 reaches Lua as {"state":"0"};
	 * SDKManager calls this with 0 when a share event finishes.
	 */
	public static void onShareAppCallback(final int nState)
	{
		runOnGLThread(new Runnable(){
			@Override
			public void run() {
				try {
					JSONObject jsonObj = new JSONObject();
					jsonObj.put("state", String.valueOf(nState));
					Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("doShareAppCallback",jsonObj.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}	
			}
		});
	}
	
	public static void doFbLiked(final String sData)
	{
		runOnUIThread(new Runnable(){

			@Override
			public void run() {
				SDKManager.getInstance().doLikeApp(sData);
			}
		});
	}
	
	/**
	 * Only a true result notifies Lua, with "1"; false produces no Lua call at all.
	 */
	public static void onFaceBookLikeCallback(final boolean bIsLiked)
	{
		runOnGLThread(new Runnable(){

			@Override
			public void run() {
				if(bIsLiked)
				{
					Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("didFbLikedCompleted","1");
				}
			}
			
		});
	}
	
	/**
	 * SDKManager.doLogin triggers this once initialization has failed and every retry is spent.
	 */
	public static void onInitFailCallBack()
	{
		runOnGLThread(new Runnable(){
			@Override
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("showSDKInitFailDlg","nodata");
			}
		});
	}
	
	public static void finishGameOnInitFail()
	{
		runOnUIThread(new Runnable(){
			@Override
			public void run() {
				SDKManager.getInstance().finishGame();
			}
			
		});
	}
	
	public static void onReLoginOrLogoutCallBack()
	{
		runOnGLThread(new Runnable(){
			@Override
			public void run() {
				Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString("doReLoginOrLogoutCallBack","nodata");
			}
			
		});
	}
	
	/**
	 * Returns the package versionName, not the numeric code, or null when the package lookup
	 * fails.
	 */
	public static String getAPKVersionCode()
	{
		return SDKManager.getInstance().getAPKVersionCode();
	}
	public static void setHttpAddress(String sAddress)
	{
		SDKManager.getInstance().setHttpAddress(sAddress);
	}
}
