/*
 * Receives the Efun login result and puts the shared UserInfo into a logged-in state before
 * handing off to LoginHelper.loginWithLoading; cancel and failure both end in
 * LoginHelper.handleLoginFailure.
 */
package com.draritro.overseasdk.adapter;

import android.app.Activity;

import com.efun.platform.login.comm.bean.LoginParameters;
import com.efun.platform.login.comm.callback.OnEfunLoginListener;
import com.draritro.overseasdk.api.UserInfo;
import com.draritro.overseasdk.util.DebugLog;
import com.draritro.overseasdk.util.FileUtil;
import com.draritro.overseasdk.util.LoginHelper;

import org.json.JSONException;
import org.json.JSONObject;

class EfunLoginCallback implements OnEfunLoginListener{

    final EfunAdapter adapter;
    final Activity activity;
    EfunLoginCallback(EfunAdapter adapter, Activity activity) {
        this.adapter = adapter;
        this.activity = activity;
    }


    @Override
    public void onFinishLoginProcess(LoginParameters result) {
        if("1000".equals(result.getCode()) || "1006".equals(result.getCode())) {//登录成功
            DebugLog.log("efun登录成功：userId:" + result.getUserId());

            UserInfo.getInstance().loginType = "efun";
            UserInfo.getInstance().oldUserId = "" + String.valueOf(result.getUserId());
            // UserInfo.token becomes JSON text holding the Efun sign and timestamp, e.g.
            // {"token":"<sign>","timestamp":<timestamp>}, and is set before loginWithLoading runs.
            JSONObject params = new JSONObject();
            try {
                params.put("token", result.getSign());
                params.put("timestamp", result.getTimestamp());
                UserInfo.getInstance().token = params.toString();
                LoginHelper.loginWithLoading(activity);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if("1101".equals(result.getCode())) {//登录取消			
            DebugLog.log("efun登录取消");
            LoginHelper.handleLoginFailure(activity);
        } else {//登录失败
            DebugLog.log("efun登录失败");
            FileUtil.showToast(activity, result.getMessage());
            LoginHelper.handleLoginFailure(activity);
        }
    }
}
