/*
 * Bridges the common channel interface to the Efun SDK: each operation fills an Efun entity from
 * the common info objects and UserInfo, then passes it to the EfunSDK singleton. Results come back
 * asynchronously through small callback classes that are given this adapter, and all three logout
 * callbacks end in clearSession, which empties the UserInfo session and reports logout to the
 * game. oldUserId, set by EfunLoginCallback on a successful login, is the user id sent with
 * payments and role data. Static helpers cover sharing, event tracking, role status reports and
 * customer service.
 */
package com.draritro.overseasdk.adapter;

import android.app.Activity;
import android.content.Context;

import com.efun.core.tools.EfunLogUtil;
import com.efun.sdk.entrance.EfunSDK;
import com.efun.sdk.entrance.constant.EfunPayType;
import com.efun.sdk.entrance.constant.EfunShareType;
import com.efun.sdk.entrance.entity.EfunAdsWallEntity;
import com.efun.sdk.entrance.entity.EfunCustomerServiceEntity;
import com.efun.sdk.entrance.entity.EfunLoginEntity;
import com.efun.sdk.entrance.entity.EfunLogoutEntity;
import com.efun.sdk.entrance.entity.EfunPayEntity;
import com.efun.sdk.entrance.entity.EfunPlatformEntity;
import com.efun.sdk.entrance.entity.EfunSettingEntity;
import com.efun.sdk.entrance.entity.EfunShareEntity;
import com.efun.sdk.entrance.entity.EfunTrackingEventEntity;
import com.draritro.overseasdk.api.ChannelSdk;
import com.draritro.overseasdk.api.ChargeOrderHolder;
import com.draritro.overseasdk.api.CommonSdkCallBack;
import com.draritro.overseasdk.api.UserInfo;
import com.draritro.overseasdk.entry.CommonSdkChargeInfo;
import com.draritro.overseasdk.entry.CommonSdkExtendData;
import com.draritro.overseasdk.entry.CommonSdkInitInfo;
import com.draritro.overseasdk.entry.CommonSdkLoginInfo;
import com.draritro.overseasdk.entry.CommonSdkShareInfo;
import com.draritro.overseasdk.entry.SpecialEntry;
import com.draritro.overseasdk.util.DebugLog;
import com.draritro.overseasdk.util.DeviceInfo;
import com.draritro.overseasdk.util.FileUtil;

import java.io.IOException;

public class EfunAdapter implements ChannelSdk{

    // Copies the image into the external cache; falls back to the original path if the copy fails
    private static String saveShareImage(Context context, String path) {
        // Every Twitter and LINE share copies its image to this same file name in the external
        // cache.
        String cachePath = context.getExternalCacheDir() + "/twitter_share.png";
        try {
            boolean result = FileUtil.copyFile(path, cachePath);
            if (result) {
                path = cachePath;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
		return path;
	}

	/**
	 * Facebook shares reference the image by remote URL, while Twitter and LINE need a local file,
	 * so their image is copied to the cache first; any other share type still reaches efunShare
	 * with only the link, description and title set.
	 */
	public static void shareContent(Activity activity, CommonSdkShareInfo shareInfo) {
		DebugLog.log("Efun 分享");
		EfunShareEntity entity = new EfunShareEntity();
		entity.setEfunCallBack(new ShareResultCallback(activity));
		entity.setShareLinkUrl(shareInfo.getContentURL());
		entity.setShareDescrition(shareInfo.getContentDescription());
		entity.setShareLinkName(shareInfo.getContentTitle());
		if(shareInfo.getShareType() == CommonSdkShareInfo.SHARE_TYPE_FACEBOOK) {
			entity.setLocalPicture(false);
			entity.setSharePictureUrl(shareInfo.getImageURL());
			entity.setShareType(EfunShareType.EFUN_SHARE_FACEBOOK);
		} else if (CommonSdkShareInfo.SHARE_TYPE_TWITTER == shareInfo.getShareType()) {
			entity.setLocalPicture(true);
			String localImageUrl = saveShareImage(activity, shareInfo.getLocalImageURL());
			entity.setShareLocalPictureUrl(localImageUrl);
			entity.setShareType(EfunShareType.EFUN_SHARE_TWITTER);
		} else if (CommonSdkShareInfo.SHARE_TYPE_LINE == shareInfo.getShareType()) {
			entity.setLocalPicture(true);
			String localImageUrl = saveShareImage(activity, shareInfo.getLocalImageURL());
			entity.setShareLocalPictureUrl(localImageUrl);
			entity.setShareType(EfunShareType.EFUN_SHARE_LINE);
		}

		EfunSDK.getInstance().efunShare(activity, entity);
	}


	/**
	 * Sends the tag as a named Efun tracking event; no result callback is attached.
	 */
	public static void trackEvent(Activity activity, String tag) {
		DebugLog.log("Efun Event");
		EfunTrackingEventEntity entity = new EfunTrackingEventEntity();
		entity.setEvent(tag);
		EfunSDK.getInstance().efunTrackingEvent(activity, entity);
	}

	/**
	 * Opened during init; the wall's close notification goes to AdsWallCloseCallback.
	 */
	private void showAdsWall(Context context) {
		DebugLog.log("Efun 广告墙");
		EfunAdsWallEntity entity = new EfunAdsWallEntity();
		entity.setCallBeforeLogin(true);
		entity.setEfunCallBack(new AdsWallCloseCallback(this));
		EfunSDK.getInstance().efunAdsWall(context, entity);
	}
	
	/**
	 * Resets the shared login fields to empty strings, then reports logout with code 0 through the
	 * game callback; reached from the switch-account, exit and settings logout callbacks.
	 */
	static void clearSession() {
		UserInfo.getInstance().oldUserId = "";
		UserInfo.getInstance().userId = "";
		UserInfo.getInstance().loginType = "";
		UserInfo.getInstance().callBack.logoutOnFinish("logout success", 0);
	}

	/**
	 * Reports a share outcome as a SpecialEntry string: the event is always the Efun share event,
	 * isFinish is true only for code 0 (a code of 1 gives false), and the channel id comes from
	 * DeviceInfo.
	 */
	static void notifySpecialEvent(Activity activity, int code) {
		SpecialEntry specialEntry = new SpecialEntry();
		specialEntry.event = SpecialEntry.EFUN_EVENT_SHARE;
		if (code == 0) {
			specialEntry.isFinish = true;
		} else {
			specialEntry.isFinish = false;
		}
		specialEntry.platformChanleId = DeviceInfo.getPlatformChannelId(activity);
		UserInfo.getInstance().callBack.SpecialOnFinish(specialEntry.toString());
	}

	/**
	 * Builds the same role entity as submitExtendData, but the platform status comes from the
	 * caller's extend type instead of the fixed login status, and that status is also printed to
	 * standard output.
	 */
	public static void submitPlatformData(Activity activity,CommonSdkExtendData extendInfo) {
		DebugLog.log("Efun 平台");
		EfunPlatformEntity entity = new EfunPlatformEntity();
		// The role id doubles as the credit id, as in pay.
		entity.setCreditId(extendInfo.getRoleId());
		entity.setRemark("");
		entity.setRoleId(extendInfo.getRoleId());
		entity.setRoleLevel(extendInfo.getRoleLevel());
		entity.setRoleName(extendInfo.getRoleName());
		entity.setServerCode(extendInfo.getServerId());
		// oldUserId holds the Efun user id saved at login; after clearSession it is an empty
		// string.
		entity.setUserId(UserInfo.getInstance().oldUserId);
		entity.setPlatformStatu(extendInfo.getExtendType());
		
		System.out.println(entity.getPlatformStatu());
		EfunSDK.getInstance().efunPlatformByStatu(activity, entity);
		
	}
	public static void openCustomerService(Activity activity) {
		DebugLog.log("Efun 客服");
		EfunCustomerServiceEntity entity = new EfunCustomerServiceEntity();
		EfunSDK.getInstance().efunCustomerService(activity, entity);
	}

	@Override
	public void pay(Activity activity, CommonSdkChargeInfo chargeInfo) {
		DebugLog.log("Efun 充值操作");
		EfunPayEntity entity = new EfunPayEntity();
		entity.setEfunCallBack(new EfunChargeCallback(this));
		entity.setCreditId(chargeInfo.getRoleId());
		// The amount is divided by 100 and sent as text, e.g. 600 becomes 6.0 and then "6.0"; the
		// payment type is fixed to Google pay.
		entity.setPayMoney(Double.valueOf(chargeInfo.getAmount()) / 100 + "");
		entity.setPayType(EfunPayType.PAY_GOOGLE);
		entity.setProductId(chargeInfo.getProductId());
		// The order id travels in the remark field and is read from ChargeOrderHolder, not from
		// chargeInfo, so it must be set before pay is called.
		entity.setRemark(ChargeOrderHolder.getInstance().orderId);
		entity.setRoleId(chargeInfo.getRoleId());
		entity.setRoleLevel(chargeInfo.getRoleLevel());
		entity.setRoleName(chargeInfo.getRoleName());
		entity.setServerCode(chargeInfo.getServerId());
		entity.setUserId(UserInfo.getInstance().oldUserId);
		EfunSDK.getInstance().efunPay(activity, entity);
	}

	@Override
	public void submitExtendData(Activity activity,CommonSdkExtendData extendInfo){
		DebugLog.log("Efun 平台登录");
		EfunPlatformEntity entity = new EfunPlatformEntity();
		entity.setCreditId(extendInfo.getRoleId());
		entity.setRemark("");
		entity.setRoleId(extendInfo.getRoleId());
		entity.setRoleLevel(extendInfo.getRoleLevel());
		entity.setRoleName(extendInfo.getRoleName());
		entity.setServerCode(extendInfo.getServerId());
		entity.setUserId(UserInfo.getInstance().oldUserId);
		// platform status for login
		entity.setPlatformStatu(1);
		EfunSDK.getInstance().efunPlatformByStatu(activity, entity);
		}
	@Override
	public void init(Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack callBack){
		DebugLog.log("Efun 初始化操作");
		EfunLogUtil.enableDebug(true);
		EfunLogUtil.enableInfo(true);
		EfunSDK.getInstance().onCreate(activity, null);
		EfunSDK.getInstance().efunAds(activity);
		showAdsWall(activity);
		callBack.initOnFinish("init success", 0);
	}
	@Override
	public void login(Activity activity, CommonSdkLoginInfo loginInfo){
		DebugLog.log("Efun 登录操作");
        EfunLoginEntity entity = new EfunLoginEntity();
        entity.setEfunCallBack(new EfunLoginCallback(this, activity));
        // The outcome arrives in EfunLoginCallback, which also gets the activity for toasts and
        // the follow-up login steps.
        EfunSDK.getInstance().efunLogin(activity, entity);   
	}
	@Override
	public boolean showExitView(Activity activity){
		return false;
	}
	@Override
	public void showPersonView(Activity activity){
		DebugLog.log("Efun 账户设置");
		EfunSettingEntity entity = new EfunSettingEntity();
		// Logging out from the settings screen clears the session through SettingLogoutCallback.
		entity.setEfunCallBack(new SettingLogoutCallback(this));
		EfunSDK.getInstance().efunSystemSetting(activity, entity);
	}
	
	@Override
	public void switchAccount(Activity activity, CommonSdkLoginInfo info){
		DebugLog.log("Efun 切换账号");
		EfunLogoutEntity entity = new EfunLogoutEntity();
		entity.setEfunCallBack(new EfunLogoutCallback(this, activity, info));
		EfunSDK.getInstance().efunLogout(activity, entity);	
	}
	

	@Override
	public void release(Activity activity){
		DebugLog.log("Efun Realease");
		EfunSDK.getInstance().onDestroy(activity);
	}

	@Override
	public boolean logout(Activity activity) {
		DebugLog.log("Efun 退出");
		EfunLogoutEntity entity = new EfunLogoutEntity();
		entity.setEfunCallBack(new ExitLogoutCallback(this));
		EfunSDK.getInstance().efunLogout(activity, entity);
		return true;
	}

}
