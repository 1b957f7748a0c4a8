package com.draritro.overseasdk.api;

import android.app.Activity;

import com.draritro.overseasdk.entry.CommonSdkChargeInfo;
import com.draritro.overseasdk.entry.CommonSdkExtendData;
import com.draritro.overseasdk.entry.CommonSdkInitInfo;
import com.draritro.overseasdk.entry.CommonSdkLoginInfo;

public interface ChannelSdk {
    void init2(Activity activity, CommonSdkInitInfo info, CommonSdkCallBack cb);
    //登陆
    void login2(Activity activity, CommonSdkLoginInfo info);

    boolean isLogoutSupported(Activity activity);

    //退出游戏
    void exit(Activity activity);

    //切换账号
    void switchAccount(Activity activity, CommonSdkLoginInfo info);

    //显示退出框
    void showExitView2(Activity activity);

    boolean isExitSupported(Activity activity);

    void submitExtendData2(Activity activity, CommonSdkExtendData data);

    void pay2(Activity activity, CommonSdkChargeInfo info);
}
