/*
 * Declares the operations a channel implementation must provide, each taking the current Activity:
 * setup, login, account switch, personal centre, exit view, logout, release, role data submission
 * and payment.
 */
package com.draritro.overseasdk.api;

import android.app.Activity;

import com.draritro.overseasdk.entry.CommonSdkChargeInfo;
import com.draritro.overseasdk.entry.CommonSdkExtendData;
import com.draritro.overseasdk.entry.CommonSdkInitInfo;
import com.draritro.overseasdk.entry.CommonSdkLoginInfo;

public interface ChannelSdk {
    /**
     * init is the only method here given a CommonSdkCallBack; none of the other methods declares a
     * callback parameter.
     */
    void init(Activity activity, CommonSdkInitInfo info, CommonSdkCallBack cb);
    //登陆
    void login(Activity activity, CommonSdkLoginInfo info);

    boolean showExitView(Activity activity);

    //个人中心
    void showPersonView(Activity activity);

    //切换账号
    void switchAccount(Activity activity, CommonSdkLoginInfo info);

    //释放
    void release(Activity activity);

    boolean logout(Activity activity);

    void submitExtendData(Activity activity, CommonSdkExtendData data);

    void pay(Activity activity, CommonSdkChargeInfo info);
}
