/*
 * Bridges the common channel interface to the JC SDK by copying each common info object field by
 * field into its JC counterpart and calling the JCSdkManager singleton. init must run after
 * RemoteConfig has been filled, because it takes product ids, Google login and pay keys and the
 * service URL from there, and results reach the game through JcSdkCallbackAdapter, which is given
 * this adapter, the callback and the activity. The sdkInitialized flag chooses between the JC exit
 * view and a local exit dialog. Static wrappers expose Facebook share, invite and like, custom
 * events, user id sync and activity results.
 */
package com.draritro.overseasdk.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.jc.overseasdk.JCSdkManager;
import com.jc.overseasdk.entry.JCSdkChargeInfo;
import com.jc.overseasdk.entry.JCSdkExtendData;
import com.jc.overseasdk.entry.JCSdkFbShareInfo;
import com.jc.overseasdk.entry.JCSdkInitInfo;
import com.jc.overseasdk.entry.JCSdkLoginInfo;
import com.draritro.overseasdk.api.ChannelSdk;
import com.draritro.overseasdk.api.ChargeOrderHolder;
import com.draritro.overseasdk.api.CommonSdkCallBack;
import com.draritro.overseasdk.dialog.ContentDialog;
import com.draritro.overseasdk.entry.CommonSdkChargeInfo;
import com.draritro.overseasdk.entry.CommonSdkExtendData;
import com.draritro.overseasdk.entry.CommonSdkInitInfo;
import com.draritro.overseasdk.entry.CommonSdkLoginInfo;
import com.draritro.overseasdk.entry.CommonSdkShareInfo;
import com.draritro.overseasdk.entry.config.RemoteConfig;
import com.draritro.overseasdk.util.DebugLog;
import com.draritro.overseasdk.util.ResourceUtil;

public class JcAdapter implements ChannelSdk{
	/**
	 * Package-visible and false at construction; while false, showExitView uses the local dialog
	 * instead of the JC exit view.
	 */
	boolean sdkInitialized = false;

	/**
	 * 如果需要处理ActivityResult，请将该方法放在对应的activity中
	 * onActivityResult(int requestCode, int resultCode, Intent data){
     * 	JcAdapter.onActivityResult(requestCode, resultCode, data);
     * }
	 */
	public static void onActivityResult(int requestCode, int resultCode, Intent data) {
		DebugLog.log("3K ActivityResult回调");
		// Static, so the host activity can forward results without holding an adapter instance.
		JCSdkManager.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Every Facebook share field, including bitmaps and video URIs, is copied as is; unlike the
	 * Efun path, no share type is checked.
	 */
	public static void shareFacebook(Activity activity,CommonSdkShareInfo shareInfo) {
		DebugLog.log("3K Facebook分享");    
		JCSdkFbShareInfo info = new JCSdkFbShareInfo();
		info.setContentDescription(shareInfo.getContentDescription());
		info.setContentTitle(shareInfo.getContentTitle());
		info.setContentURL(shareInfo.getContentURL());
		info.setImageBitmaps(shareInfo.getImageBitmaps());
		info.setImageURL(shareInfo.getImageURL());
		info.setVideoFileUris(shareInfo.getVideoFileUris());
		JCSdkManager.getInstance().fbShare(activity, info);
	}

	public static void logCustomEvent(Activity activity,String eventName) {
		DebugLog.log("3K自定义事件");
		JCSdkManager.getInstance().logEvent(activity, eventName);
	}
	public static void inviteFacebook(Activity activity,String appLinkUrl, String previewImageUrl) {
		DebugLog.log("3K Facebook邀请");
		JCSdkManager.getInstance().fbInvite(activity, appLinkUrl, previewImageUrl);
	}

	/**
	 * Passes the given user id to the JC SDK as is; no UserInfo field is read or changed.
	 */
	public static void syncUserId(String userId) {
		DebugLog.log("3K同步userId");
		JCSdkManager.getInstance().syncUserId(userId);
	}
	public static void likeFacebook(Activity activity,String url) {
		DebugLog.log("3K Facebook赞");
		JCSdkManager.getInstance().fbLike(activity, url);
	}

	// Fallback exit dialog used when the SDK has not been initialized
	private void showExitDialog(final Activity activity) {
		DebugLog.log("游戏退出");

		LayoutInflater factory = activity.getLayoutInflater();
    	// The layout must contain views with the ids kkk_exit_ok and kkk_exit_cancel, which are
    	// looked up below from this inflated view.
    	View customView = factory.inflate(ResourceUtil.getResourceId(activity, "layout", "kkk_common_dialog_exit"), null);
    	
		final ContentDialog dialog = new ContentDialog(activity, customView);
		dialog.show();
        View buttonOk = customView.findViewById(ResourceUtil.getResourceId(activity, "id", "kkk_exit_ok"));

        View cancel = customView.findViewById(ResourceUtil.getResourceId(activity, "id", "kkk_exit_cancel"));
        // Cancel and OK get DialogDismissListener and ExitConfirmListener, each holding this
        // adapter and the same dialog.
        cancel.setOnClickListener(new DialogDismissListener(this, dialog));
        
        buttonOk.setOnClickListener(new ExitConfirmListener(this, dialog));
	}

	
	@Override
	public void pay(Activity activity, CommonSdkChargeInfo chargeInfo) {
		DebugLog.log("3K充值操作");
		JCSdkChargeInfo info = new JCSdkChargeInfo();
		info.setAmount(chargeInfo.getAmount());
		info.setCallBackInfo(chargeInfo.getCallBackInfo());
		info.setCallbackURL(chargeInfo.getCallbackURL());
		info.setChargeMount(chargeInfo.getChargeMount());
		info.setDes(chargeInfo.getDes());
		info.setGameName(chargeInfo.getGameName());
		info.setIsMMPay(chargeInfo.getIsMMPay());
		info.setKkkSerect(chargeInfo.getKkkSerect());
		info.setLastMoney(chargeInfo.getLastMoney());
		info.setOnlyNeedPay(chargeInfo.isOnlyNeedPay());
		info.setOrderId(ChargeOrderHolder.getInstance().orderId);
		info.setProductId(chargeInfo.getProductId());
		info.setProductName(chargeInfo.getProductName());
		info.setRate(chargeInfo.getRate());
		info.setRoleId(chargeInfo.getRoleId());
		info.setRoleLevel(chargeInfo.getRoleLevel());
		info.setRoleName(chargeInfo.getRoleName());
		info.setServerId(chargeInfo.getServerId());
		info.setServerName(chargeInfo.getServerName());
		info.setSociaty(chargeInfo.getSociaty());
		info.setToken(chargeInfo.getToken());
		info.setUid(chargeInfo.getUid());
		info.setVipLevel(chargeInfo.getVipLevel());
		info.setVivoSign(chargeInfo.getVivoSign());
	
		JCSdkManager.getInstance().charge(activity, info);
	}

	@Override
	public void submitExtendData(Activity activity,CommonSdkExtendData extendInfo){
		JCSdkExtendData data = new JCSdkExtendData();
		data.setRoleId(extendInfo.getRoleId());
		data.setRoleLevel(extendInfo.getRoleLevel());
		data.setRoleName(extendInfo.getRoleName());
		data.setServerId(extendInfo.getServerId());
		data.setServerName(extendInfo.getServceName());
		data.setUserMoney(extendInfo.getUserMoney());
		JCSdkManager.getInstance().submitExtendData(activity, data);
	}
	    

	@Override
	public void init(Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack callBack){
		DebugLog.log("3K初始化操作");

		JCSdkInitInfo data = new JCSdkInitInfo();

		data.listProductIds = RemoteConfig.getInstance().itemsParams;
		data.googleLoginKey = RemoteConfig.getInstance().googleLoginKey;
		data.googlePaykey = RemoteConfig.getInstance().googlePayKey;
		data.serviceUrl = RemoteConfig.getInstance().serviceUrl;

		data.setDebug(initInfo.isDebug());
		data.setFromId3k(initInfo.getFromId3k());
		data.setLandScape(initInfo.isLandScape());
		data.setLauncherActivity(initInfo.getLauncherActivity());
		data.setLocation(initInfo.getLocation());
		data.setMMPay(initInfo.isMMPay());
		data.setProductName(initInfo.getProductName());
		data.setRate(initInfo.getRate());
		JCSdkManager.getInstance().init(activity, data, new JcSdkCallbackAdapter(this, callBack, activity));
	}

	@Override
	public void login(Activity activity, CommonSdkLoginInfo loginInfo){
		DebugLog.log("3K登录操作");
		JCSdkLoginInfo JCSdkloginInfo = new JCSdkLoginInfo();
		JCSdkManager.getInstance().login(activity,JCSdkloginInfo);   
	}

	@Override
	public boolean showExitView(Activity activity){
		DebugLog.log("3K游戏退出");
		if(sdkInitialized) {
			JCSdkManager.getInstance().showExitView(activity);
		} else {
			showExitDialog(activity);
		}
		return true;
	}
	@Override
	public void showPersonView(Activity activity){
		DebugLog.log("3K进入账户中心");
		JCSdkManager.getInstance().accountCenter(activity);

	}
	
	@Override
	public void switchAccount(Activity activity, CommonSdkLoginInfo info){
		DebugLog.log("3K切换账号");
		JCSdkLoginInfo data = new JCSdkLoginInfo();
		JCSdkManager.getInstance().reLogin(activity, data);
	}
	

	@Override
	public void release(Activity activity){
		DebugLog.log("3K Release");
		JCSdkManager.getInstance().onDestroy(activity);
	}

	@Override
	public boolean logout(Activity activity){
		DebugLog.log("3K注销账户");
		JCSdkManager.getInstance().logout(activity);
		return true;
	}
}
