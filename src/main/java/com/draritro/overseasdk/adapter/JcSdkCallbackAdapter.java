/*
 * Bridges JC SDK callbacks to the game's CommonSdkCallBack. Most events are passed on unchanged.
 * Init also records on the owning JcAdapter whether setup succeeded. Login is handled here and is
 * not forwarded: a successful login's JSON is unpacked into the UserInfo singleton before
 * LoginHelper continues the login. Any failure, including data that cannot be parsed, goes to
 * LoginHelper's failure handler.
 */
package com.draritro.overseasdk.adapter;

import android.app.Activity;

import com.jc.overseasdk.api.JCSdkCallBack;
import com.draritro.overseasdk.api.CommonSdkCallBack;
import com.draritro.overseasdk.api.UserInfo;
import com.draritro.overseasdk.util.LoginHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JC触发回调的适配类
 */

class JcSdkCallbackAdapter implements JCSdkCallBack {
    final JcAdapter manager;
    final CommonSdkCallBack callback;
    final Activity activity;
    
    
    /**
     * 初始化
     */
    JcSdkCallbackAdapter(JcAdapter manager, CommonSdkCallBack callback, Activity activity) {
        this.manager = manager;
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void ReloginOnFinish(String data, int code) {
        callback.ReloginOnFinish(data, code);
    }

    @Override
    public void SpecialOnFinish(String data) {
        callback.SpecialOnFinish(data);
    }

    @Override
    public void chargeOnFinish(String data, int code) {
        callback.chargeOnFinish(data, code);
    }

    @Override
    public void exitViewOnFinish(String data, int code) {
        callback.exitViewOnFinish(data, code);
    }

    @Override
    public void initOnFinish(String data, int code) {
        // Codes 0 and 1 both count as initialized; for example, 1 sets true and 2 sets false. The
        // flag is set before forwarding, so the callback already sees the new value.
        manager.sdkInitialized = code == 0 || code == 1;
        callback.initOnFinish(data, code);
    }

    /**
     * 登录回调
     */
    @Override
    public void loginOnFinish(String data, int code) {
        //登录成功时data为包含登录信息的JSON字符串
        if (code == 0) {
            try {
                // All four keys are required, since getString throws JSONException on a missing
                // key. Fields assigned before the failing key stay written in UserInfo.
                JSONObject jsonObject = new JSONObject(data);
                UserInfo.getInstance().loginType = jsonObject.getString("loginType");
                UserInfo.getInstance().oldUserId = jsonObject.getString("userId");
                UserInfo.getInstance().token = jsonObject.getString("token");
                UserInfo.getInstance().extLoginInfo = jsonObject.getString("extEmail");
            } catch (JSONException e) {
                e.printStackTrace();
                LoginHelper.handleLoginFailure(activity);
                // Returning here keeps loginWithLoading from running after a parse failure.
                return;
            }
            // This is reached only when code is 0 and every field was read.
            LoginHelper.loginWithLoading(activity);
        } else {
            //登陆失败
            LoginHelper.handleLoginFailure(activity);
        }
    }

    @Override
    public void logoutOnFinish(String data, int code) {
        callback.logoutOnFinish(data, code);
    }
}
