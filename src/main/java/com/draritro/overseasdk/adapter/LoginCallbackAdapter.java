package com.draritro.overseasdk.adapter;

import android.app.Activity;

import com.dornebex.login.LoginResult;
import com.dornebex.sdk.callback.LoginCallback;
import com.draritro.overseasdk.api.UserInfo;
import com.draritro.overseasdk.util.DebugLog;
import com.draritro.overseasdk.util.DeviceInfo;
import com.draritro.overseasdk.util.LoginHelper;

import org.json.JSONException;
import org.json.JSONObject;

class LoginCallbackAdapter implements LoginCallback {
    final JalbetroSdkPlatform platform;
    final Activity activity;

    LoginCallbackAdapter(JalbetroSdkPlatform platform, Activity activity) {
        this.platform = platform;
        this.activity = activity;
    }

    @Override
    public void onLoginError(String errorMsg) {
        DebugLog.log("jalbetro login error\uff0c" + errorMsg);
        LoginHelper.handleLoginFailure(activity);
    }

    @Override
    public void onLoginFailed(int code, String message) {
        DebugLog.log("jalbetro login failed, " + message);
        LoginHelper.handleLoginFailure(activity);
    }

    @Override
    public void onLoginSuccess(int code, LoginResult loginInfo) {
        // A success callback with a non-zero code is treated as a failure.
        if (0 == code) {
            String uid = loginInfo.getUid();
            String uname = loginInfo.getUname();
            DebugLog.log("jalbetro login success\uff1auserId:" + uid);
            UserInfo.getInstance().loginType = "jalbetro";
            UserInfo.getInstance().oldUserId = uid;
            UserInfo.getInstance().userName = uname;

            // token以JSON形式保存渠道token、时间戳和游戏编号
            JSONObject jsonNode = new JSONObject();
            try {
                jsonNode.put("token", loginInfo.getToken());
                jsonNode.put("timestamp", loginInfo.getTimeStamp());
                jsonNode.put("game_code", DeviceInfo.getGameId(activity));

                // The stored token is the whole JSON text holding token, timestamp and game code,
                // not the raw channel token.
                UserInfo.getInstance().token = jsonNode.toString();

                // Inside the try, so if building the JSON throws, this step is skipped and only
                // the stack trace is printed, with no failure reported.
                LoginHelper.loginWithLoading(activity);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            DebugLog.log("jalbetro login failed");
            LoginHelper.handleLoginFailure(activity);
        }
    }
}
