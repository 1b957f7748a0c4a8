package com.draritro.overseasdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Log;

import com.draritro.overseasdk.api.CommonSdkCallBack;
import com.draritro.overseasdk.api.UserInfo;
import com.draritro.overseasdk.util.DeviceInfo;
import com.draritro.overseasdk.entry.CommonSdkChargeInfo;
import com.draritro.overseasdk.entry.CommonSdkExtendData;
import com.draritro.overseasdk.entry.CommonSdkInitInfo;
import com.draritro.overseasdk.entry.CommonSdkLoginInfo;
import com.draritro.overseasdk.entry.CommonSdkShareInfo;

public class CommonOverSdkManger {

	private static CommonOverSdkManger instance;
	private PlatformDispatcher impl;
	private Context mContext;

	private CommonOverSdkManger() {
		impl = new PlatformDispatcher();

	}

	public synchronized static CommonOverSdkManger getInstance() {
		if (instance == null) {
			instance = new CommonOverSdkManger();
		}
		return instance;
	}

	/**
	 * 
	 * 进入后台状态
	 * 
	 */
	private void onPause() {
		System.out.println("同步onPause状态");
		impl.onPause();
	}

	/**
	 * 
	 * 进入前台
	 * 
	 */
	private void onResume() {
		System.out.println("同步onResume状态");
		impl.onResume();
	}

	/**
	 * 
	 * 释放接口
	 * 
	 */
	public void DoRelease(Activity cx) {
		System.out.println("*********释放接口调用*******");
		if (cx != null)
			impl.DoRelease();
	}

	/**
	 * 弹出退出界面
	 * @param activity
	 *            上下文
	 */
	public void ShowExitView(Activity activity) {
		impl.showExitView(activity);
	}
	
	/**
	 * 
	 * 是否开启浮动窗口
	 * 
	 * @param mContext
	 *            activity对象
	 * @param isShowflowerView
	 *            是否显示
	 */
	public void controlFlowView(Activity mContext, boolean isShowflowerView) {
		impl.controlFlowView(mContext, isShowflowerView);

		if (isShowflowerView) {
			onResume();
		} else {
			onPause();
		}

	}

	/**
	 * 
	 * 打开在线客服界面
	 * 
	 * @param mContext
	 *            activity对象
	 * 
	 */
	public void efunCustomerServices(Activity mContext) {
		impl.efunCustomerServices(mContext);
	}

	/**
	 * 
	 * 分享功能
	 * 
	 * @param mContext
	 *            activity对象
	 * @param info
	 *            分享信息内容
	 */
	public void efunShare(Activity mContext, CommonSdkShareInfo info) {
		impl.efunShare(mContext, info);
	}

	/**
	 * 
	 * 跟踪事件上报
	 *
	 */
	public void efunTrackingEvent(Activity mContext, String eventName) {
		impl.efunTrackingEvent(mContext, eventName);
	}

	/**
	 * 
	 * 调用Facebook邀请按钮
	 *
	 */
	public void fbInvite(Activity context, String appLinkUrl,
			String previewImageUrl) {
		impl.fbInvite(context, appLinkUrl, previewImageUrl);
	}
	/**
	 * 
	 * 调用Facebook赞按钮
	 * @param contxt
	 *            activity对象
	 * @param url
	 *            赞按钮的地址
	 */
	public void fbLike(Activity contxt, String url) {
		impl.fbLike(contxt, url);
	}
	/**
	 * 
	 * Facebook分享程序
	 * @param mContext
	 *            activity对象
	 * @param ssoShareInfo
	 *            分享信息内容
	 *            
	 */
	public void fbShare(Activity mContext, CommonSdkShareInfo ssoShareInfo) {
		impl.fbShare(mContext, ssoShareInfo);

	}
	/**
	 * 
	 * 
	 * 获取当前的用户账号ID
	 */
	public String getCurrentUserId(Activity activity) {
		String result = UserInfo.getInstance().userId;
		if (TextUtils.isEmpty(result)) {
			result = "";
		}
		return result;
	}

	/**
	 * 
	 * 
	 * 获取当前的版本号字符串
	 */
	public String getCurrentVersionName() {
		return UserInfo.getInstance().versionName;
	}

	/**
	 * 
	 * 获取渠道号字符串
	 * 
	 * @param context
	 *            全局的上下文
	 * @return 返回当前SDK的渠道号
	 */
	public String getKKKChanleId(Context context) {
		return DeviceInfo.getChannelIdString(context);
	}

	public int getPlatformChanleId(Context context) {
		return DeviceInfo.getPlatformChannelId(context);
	}

	/**
	 * 
	 * 返回是否有退出界面
	 * 
	 * @param ctx
	 *            全局的上下文
	 */
	public boolean hasExitView(Context ctx) {
		return impl.hasExitView(ctx);
	}

	/**
	 * 
	 * sdk初始化
	 * <p>
	 * 如初始化失败，则不能进行登录
	 * 
	 * @param activityContext
	 *            上下文
	 */
	public void initCommonSdk(Activity activityContext, CommonSdkInitInfo info,
			CommonSdkCallBack listener) {
		if (mContext == null) {
			this.mContext = activityContext;

		}
		impl.initCommonSdk(activityContext, info, listener);
	}

	/**
	 * 
	 * 使用Application初始化
	 * 
	 * @param application
	 *            上下文
	 */
	public void initGamesApi(Application application) {
		this.mContext = application;
		impl.initGamesApi(application);
	}

	public void initPluginInAppcation(Context ctx) {
		impl.initPluginInAppcation(ctx);
	}

	/**
	 * 
	 * 统计玩游戏时产生的事件
	 * 
	 * @param activity
	 *            上下文
	 * @param eventName
	 *            事件的名称,如登录成功等
	 */
	public void logEvent(Activity activity, String eventName) {
		impl.logEvent(activity, eventName);
	}

	/**
	 * 
	 * 是否弹退出界面
	 * 
	 */
	public boolean logOut(Activity cx) {
		return impl.logOut(cx);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		impl.onActivityResult(requestCode, resultCode, data);
	}

	public void onConfigurationChanged(Configuration newConfig) {

		impl.onConfigurationChanged(newConfig);
	}

	public void onNewIntent(Intent intent) {
		impl.onNewIntent(intent);
	}

	/**
	 * 
	 * 在onRestart中调用此方法
	 * 
	 */

	public void onRestart() {
		impl.onRestart();
	}

	/**
	 * 
	 * 在onStart中调用此方法
	 * 
	 */

	public void onStart() {
		impl.onStart();
	}

	/**
	 * 
	 * 在onStop中调用此方法
	 * 
	 */

	public void onStop(Context context) {
		impl.onStop();
	}

	public void onWindowFocusChange() {
		impl.onWindowFocusChange();

	}

	/**
	 * 
	 * 1)角色进入游戏时提交统计数据
	 * 
	 * @param activity
	 * @param data
	 */
	public void sendExtendData(Activity activity, CommonSdkExtendData data) {
		Log.d("commonsdk", "****角色进入统计接口**");
		impl.sendExtendData(activity, data);
	}

	/**
	 * 
	 * 2)创建角色成功后提交角色的基础信息:
	 * 
	 * @param data
	 * 
	 */

	public void sendExtendDataRoleCreate(Activity activity,
			CommonSdkExtendData data) {
		Log.d("commonsdk", "****角色创建统计接口**");
		impl.sendExtendDataRoleCreate(activity, data);
	}

	public void sendExtendDataRoleLevelUpdate(Activity activity,
			CommonSdkExtendData data) {
		Log.d("commonsdk", "****角色升级统计接口**");
	}

	/**
	 * 
	 * 设置当前游戏内现金数量
	 * 
	 * @param golds
	 *            当前游戏内现金数量
	 */
	public void setGolds(int golds) {
		impl.setGolds(golds);

	}

	/**
	 * 
	 * 支付
	 * 
	 * @param activity
	 *            上下文
	 * @param info
	 *            充值信息内容
	 */
	public void showChargeView(Activity activity, CommonSdkChargeInfo info) {
		System.out.println("进行充值");
		if (info.getDes() != null)
			System.out.println(info.getDes());
		if (info.getProductId() != null)
			System.out.println(info.getProductId());
		impl.showChargeView(activity, info);
	}

	/**
	 * 
	 * 登录接口
	 * 
	 * @param activity
	 *            上下文
	 * @param loginCallBack
	 *            登录信息
	 */
	public void showLoginView(Activity activity, CommonSdkLoginInfo loginCallBack) {
		impl.showLoginView(activity, loginCallBack);

	}

	/**
	 * 
	 * 显示个人界面
	 * 
	 */
	public void showPersonView(Activity activity) {
		impl.showPersonView(activity);
	}

	/**
	 * 
	 * 显示重新登录界面，有些sdk直接调用切换账号或者登录界面，有些sdk这个和登录是同一个接口
	 * 
	 * @param activity
	 *            上下文
	 * @param loginInfo
	 *            登录信息
	 */
	public void showReLogionView(Activity activity, CommonSdkLoginInfo loginInfo) {
		impl.showReLogionView(activity, loginInfo);

	}

	/**
	 * tapfuns登录流程反馈
	 * @param serverId
	 *            服务器ID
	 * @param bstatus
	 *            状态
	 */
	public void jalbetroRoleLoginFeedback(int serverId, boolean bstatus) {
		impl.jalbetroRoleLoginFeedback(serverId, bstatus);
	}

	/**
	 * 3)用户角色信息变化之后提交
	 * 
	 * @param activity
	 *            上下文
	 */

	public void uploadUserInfo(Activity activity, CommonSdkExtendData data) {
		impl.uploadUserInfo(activity, data);
	}

}
