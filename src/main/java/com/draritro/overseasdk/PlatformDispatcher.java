package com.draritro.overseasdk;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.dornebex.constant.UploadType;
import com.dornebex.sdk.SDKEntry;
import com.efun.sdk.entrance.EfunSDK;
import com.draritro.overseasdk.adapter.EfunAdapter;
import com.draritro.overseasdk.adapter.JcAdapter;
import com.draritro.overseasdk.adapter.JalbetroSdkPlatform;
import com.draritro.overseasdk.api.CommonSdkCallBack;
import com.draritro.overseasdk.api.ChannelSdk;
import com.draritro.overseasdk.api.ChargeOrderHolder;
import com.draritro.overseasdk.api.SdkApiClient;
import com.draritro.overseasdk.api.UserInfo;
import com.draritro.overseasdk.entry.config.RemoteConfig;
import com.draritro.overseasdk.util.DebugLog;
import com.draritro.overseasdk.util.DeviceInfo;
import com.draritro.overseasdk.util.FileUtil;
import com.draritro.overseasdk.util.NoticeHelper;
import com.draritro.overseasdk.util.ResourceUtil;
import com.draritro.overseasdk.entry.CommonSdkChanleId;
import com.draritro.overseasdk.entry.CommonSdkChargeInfo;
import com.draritro.overseasdk.entry.CommonSdkExtendData;
import com.draritro.overseasdk.entry.CommonSdkInitInfo;
import com.draritro.overseasdk.entry.CommonSdkLoginInfo;
import com.draritro.overseasdk.entry.CommonSdkShareInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatformDispatcher {

	ChannelSdk platform;
	private Activity activity;
	private long lastChargeTime = 0;
	Boolean initialized=false;
	private Dialog progressDialog;

	protected void dismissDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.cancel();
		}
	}
	
	public void setGolds(int golds) {
		
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(DeviceInfo.getPlatformChannelId(activity) == CommonSdkChanleId.JOYCRIT){
			JcAdapter.onActivityResult(requestCode, resultCode, data);
		}else if(DeviceInfo.getPlatformChannelId(activity) == CommonSdkChanleId.EFUN){
			EfunSDK.getInstance().onActivityResult(activity, requestCode, resultCode, data);
		}else if(DeviceInfo.getPlatformChannelId(activity) == CommonSdkChanleId.JALBETRO){
			SDKEntry.getInstance(activity).handleResult(requestCode, resultCode, data);
		}
	}

	public void jalbetroRoleLoginFeedback(int serverId, boolean bstatus) {
		if(DeviceInfo.getPlatformChannelId(activity) == CommonSdkChanleId.JALBETRO){
			DebugLog.log("jalbetro role login feedback, userName:" + UserInfo.getInstance().userName + ", serverId:" + serverId + ", bstatus:" + bstatus);
			SDKEntry.getInstance(activity).role_login_feedback(UserInfo.getInstance().userName, serverId, bstatus);
		}
	}

	public void showExitView(Activity activity) {
		platform.showExitView(this.activity);
	}
	
	/**
	 * 充值布署
	 * @param activity
	 * @param chargeInfo
	 */
	public void showChargeView(Activity activity,CommonSdkChargeInfo chargeInfo) {
		DebugLog.log("充值操作");
		 //防止重复事件发生
        long time = System.currentTimeMillis()/1000;
        if (time - lastChargeTime <= 3) {//三秒内防止重复事件
            return;
        }
        lastChargeTime = time;
        
        if(progressDialog == null){
        	 progressDialog = NoticeHelper.showTipDialog(activity, activity.getResources().getString(
                     ResourceUtil.getResourceId(activity, "string", "kkk_common_charge_get_info")), false, false);
        }else {
			if(progressDialog.isShowing()) return;
			progressDialog = NoticeHelper.showTipDialog(activity, activity.getResources().getString(
                    ResourceUtil.getResourceId(activity, "string", "kkk_common_charge_get_info")), false, false);			
		}       
        ChargeCallback callback = new ChargeCallback(this,chargeInfo);
        SdkApiClient.getInstance().pay(chargeInfo,callback);
	}
	/**
	 * 登录调用  统计
	 * @param activity
	 * @param statisticsInfo
	 */
	public void sendExtendData(Activity activity, CommonSdkExtendData statisticsInfo) {
		DebugLog.log("****角色登录统计**");
		UserInfo.getInstance().extra=statisticsInfo.getRoleId();
		SdkApiClient.getInstance().roleLogin(UserInfo.getInstance(), statisticsInfo);
		platform.submitExtendData(activity, statisticsInfo);

	}

	public void initCommonSdk(Activity activityContext,
			CommonSdkInitInfo initInfo, CommonSdkCallBack initListener) {
		// 初始化
		DebugLog.log("初始化操作");
		this.activity=activityContext;
		UserInfo.getInstance().callBack=initListener;
		try {
			UserInfo.getInstance().versionName = activityContext.getPackageManager().getPackageInfo(activityContext.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		switch (DeviceInfo.getPlatformChannelId(activityContext)) {
		case CommonSdkChanleId.JOYCRIT:
			platform = new JcAdapter();
			break;
		case CommonSdkChanleId.EFUN:
			platform = new EfunAdapter();
			break;
		case CommonSdkChanleId.JALBETRO:
			platform = new JalbetroSdkPlatform();
			break;
		}

		if (platform != null) {
			initSdk(activityContext, initInfo, initListener);
		}
		
	}

	public void showLoginView(Activity activityContext,
			CommonSdkLoginInfo mLoginInfo) {
		if(!initialized){
			FileUtil.showToast(activityContext, activityContext.getResources().getString(
                    ResourceUtil.getResourceId(activityContext, "string", "kkk_common_init_failure")));	
			return ;
		}
		if (platform != null) {
			platform.login(activityContext, mLoginInfo);
		}
	}

	public void fbShare(Activity mContxt, CommonSdkShareInfo ssoShareInfo) {
		if(DeviceInfo.getPlatformChannelId(activity) == CommonSdkChanleId.JOYCRIT){
			JcAdapter.shareFacebook(mContxt, ssoShareInfo);
		}
	}

	public void logEvent(Activity activity, String eventName) {
		// 事件统计
		DebugLog.log("自定义事件:"+eventName);
		if(DeviceInfo.getPlatformChannelId(this.activity) == CommonSdkChanleId.JOYCRIT){
			JcAdapter.logCustomEvent(activity,eventName);
		}
	}
	
	public void fbInvite(Activity activity, String appLinkUrl, String previewImageUrl) {
		if(DeviceInfo.getPlatformChannelId(this.activity) == CommonSdkChanleId.JOYCRIT){
			JcAdapter.inviteFacebook(activity,appLinkUrl,previewImageUrl);
		}
	}

		private void initSdk(Activity activityContext,CommonSdkInitInfo sdkInitInfo,CommonSdkCallBack initCallBack) {
		SdkApiClient.getInstance().warmUp(activityContext, new InitListener(this, activityContext, initCallBack, sdkInitInfo));
	}

		public void controlFlowView(Activity mContext, boolean isShowflowerView) {
			
		}

		public void efunCustomerServices(Activity activity) {
			if(DeviceInfo.getPlatformChannelId(this.activity) == CommonSdkChanleId.EFUN){
				EfunAdapter.openCustomerService(activity);
			}
		}

		public void efunShare(Activity mContext, CommonSdkShareInfo shareInfo) {
			if(DeviceInfo.getPlatformChannelId(activity) == CommonSdkChanleId.EFUN){
				EfunAdapter.shareContent(mContext, shareInfo);
			}
		}

		public void efunTrackingEvent(Activity mContext, String eventName) {
			if(DeviceInfo.getPlatformChannelId(activity) == CommonSdkChanleId.EFUN){
				EfunAdapter.trackEvent(mContext, eventName);
			}
		}

		public void fbLike(Activity contxt, String url) {
			if(DeviceInfo.getPlatformChannelId(activity) == CommonSdkChanleId.JOYCRIT){
				JcAdapter.likeFacebook(contxt, url);
			}
		}


		public void initGamesApi(Application mContext) {
			
		}

		public void initPluginInAppcation(Context ctx) {
			
		}

		public void onNewIntent(Intent intent) {
			
		}

		public void onConfigurationChanged(Configuration newConfig) {
			
		}

		protected void handleChargeResult(CommonSdkChargeInfo chargeInfo,String response) {
			
			try {
				if(!TextUtils.isEmpty(response)){
					DebugLog.log("order result:"+response);
					JSONObject json=new JSONObject(response);
					if(json.getInt("code") != 0) {
						showErrorDialog(activity.getResources().getString(
								ResourceUtil.getResourceId(activity, "string", "kkk_common_charge_get_info_error")));
					} else {
				String data = RemoteConfig.decrypt(json.getJSONObject("data"));
				JSONObject o=new JSONObject(data);
				DebugLog.log("result:"+data);
				if(o.has("order_id")){
					ChargeOrderHolder.getInstance().orderId=o.getString("order_id");
					ChargeOrderHolder.getInstance().chargeInfo=chargeInfo;
					platform.pay(activity,chargeInfo);
				}else{
					showErrorDialog(json.getString("msg"));
				}
				
					}
				}else{
					showErrorDialog(activity.getResources().getString(
							ResourceUtil.getResourceId(activity, "string", "kkk_common_charge_get_info_error")));
				}
			} catch (JSONException e) {
				e.printStackTrace();
				
				showErrorDialog(activity.getResources().getString(
						ResourceUtil.getResourceId(activity, "string", "kkk_common_charge_get_info_error")));
			}
		}

		// Very simple function just to show an error.
		void showErrorDialog(String msg) {
		    DebugLog.log("**** TrivialDrive Error: " + msg);
			NoticeHelper.showTipDialog(activity, msg,true, false);	
		}

		public boolean hasExitView(Context ctx) {
			if(DeviceInfo.getPlatformChannelId(activity) == CommonSdkChanleId.JOYCRIT || DeviceInfo.getPlatformChannelId(activity) == CommonSdkChanleId.JALBETRO)
				return true;
			else  
				return false;
		}

		public void onRestart() {
			if(DeviceInfo.getPlatformChannelId(activity) == CommonSdkChanleId.EFUN)
				EfunSDK.getInstance().onRestart(activity);
		}

		public void sendExtendDataRoleCreate(Activity activity,CommonSdkExtendData statisticsInfo) {
			DebugLog.log("****角色创建统计**");
			UserInfo.getInstance().extra=statisticsInfo.getRoleId();
			SdkApiClient.getInstance().roleCreate(UserInfo.getInstance(), statisticsInfo);
			if(DeviceInfo.getPlatformChannelId(this.activity) == CommonSdkChanleId.JALBETRO){
				SDKEntry.getInstance(this.activity).uploadUserInfo(UploadType.CREATEROLE, activity, statisticsInfo.getRoleId(), statisticsInfo.getRoleName(), statisticsInfo.getRoleLevel(), statisticsInfo.getServerId(),
						statisticsInfo.getServceName(), statisticsInfo.getUserMoney(), statisticsInfo.getVipLevel());
			}
		}

		public void showReLogionView(Activity activityContext,CommonSdkLoginInfo sdkLoginInfo) {
			platform.switchAccount(activityContext, sdkLoginInfo);
		}

		public boolean logOut(Activity cx) {
			return platform.logout(cx);
		}
		

		public void onResume() {
			if(DeviceInfo.getPlatformChannelId(activity) == CommonSdkChanleId.EFUN){
				EfunSDK.getInstance().onResume(activity);
			}else if(DeviceInfo.getPlatformChannelId(activity) == CommonSdkChanleId.JALBETRO){
				SDKEntry.getInstance(activity).sdkOnResume(activity);
			}
		}

		public void showPersonView(Activity activity) {
			platform.showPersonView(activity);
		}

		public void uploadUserInfo(Activity activity,CommonSdkExtendData statisticsInfo) {
			if(DeviceInfo.getPlatformChannelId(this.activity) == CommonSdkChanleId.EFUN){
				EfunAdapter.submitPlatformData(activity, statisticsInfo);
			}else if(DeviceInfo.getPlatformChannelId(this.activity) == CommonSdkChanleId.JALBETRO){
				SDKEntry.getInstance(this.activity).uploadUserInfo(statisticsInfo.getExtendType(), activity, statisticsInfo.getRoleId(), statisticsInfo.getRoleName(), statisticsInfo.getRoleLevel(), statisticsInfo.getServerId(),
						statisticsInfo.getServceName(), statisticsInfo.getUserMoney(), statisticsInfo.getVipLevel());
			}
		}

		public void onPause() {
			if(DeviceInfo.getPlatformChannelId(activity) == CommonSdkChanleId.EFUN){
				EfunSDK.getInstance().onPause(activity);
			}else if(DeviceInfo.getPlatformChannelId(activity) == CommonSdkChanleId.JALBETRO){
				SDKEntry.getInstance(activity).sdkOnPause(activity);
			}
		}

		public void onStop() {
			if(DeviceInfo.getPlatformChannelId(activity) == CommonSdkChanleId.EFUN){
				EfunSDK.getInstance().onStop(activity);
			}else if(DeviceInfo.getPlatformChannelId(activity) == CommonSdkChanleId.JALBETRO){
				SDKEntry.getInstance(activity).sdkOnStop(activity);
			}
		}

		public void DoRelease() {
			platform.release(activity);
		}

		public void onWindowFocusChange() {
			
		}

		public void onStart() {
			if(DeviceInfo.getPlatformChannelId(activity) == CommonSdkChanleId.EFUN){
				EfunSDK.getInstance().onStart(activity);
			}else if(DeviceInfo.getPlatformChannelId(activity) == CommonSdkChanleId.JALBETRO){
				SDKEntry.getInstance(activity).sdkOnStart(activity);
			}
		}

	}
