/*
 * Runs SDK login: loginWithLoading shows a non-cancelable loading dialog and starts the request,
 * and LoginResultCallback dismisses the dialog and passes the raw response to handleLoginResponse.
 * That method parses the JSON, decrypts the payload, fills the shared UserInfo singleton and
 * reports the outcome through UserInfo's callback. handleLoginFailure clears the same fields and
 * reports status -1.
 */
package com.draritro.overseasdk.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.draritro.overseasdk.adapter.JcAdapter;
import com.draritro.overseasdk.api.SdkApiClient;
import com.draritro.overseasdk.api.UserInfo;
import com.draritro.overseasdk.dialog.ContentDialog;
import com.draritro.overseasdk.entry.CommonSdkChanleId;
import com.draritro.overseasdk.entry.config.RemoteConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginHelper {
    public static void loginWithLoading(Activity activity){
        LayoutInflater inflater = activity.getLayoutInflater();
        View content = inflater.inflate(ResourceUtil.getResourceId(activity, "layout", "kkk_common_loading"), null);
        ((TextView)content.findViewById(ResourceUtil.getResourceId(activity, "id", "kkk_loading_prompt"))).setText(ResourceUtil.getResourceId(activity, "string", "kkk_common_verify_login_info"));
        final ContentDialog dialog = new ContentDialog(activity, content);
        // Not cancelable, so the user cannot leave before the result arrives. LoginResultCallback
        // is what dismisses it.
        dialog.setCancelable(false);
        dialog.show();

        // login
        SdkApiClient.getInstance().login(UserInfo.getInstance(), new LoginResultCallback(dialog, activity));
    }

    protected static void handleLoginResponse(Activity activity, String result){
        try {
            JSONObject jsonObject = new JSONObject(result);
            int statusCode = jsonObject.getInt("code");

            if(statusCode != 0) {
                handleLoginFailure(activity);
            } else {
                JSONObject o = jsonObject.getJSONObject("data");

                String s = o.getString("d");
                String ts = o.getString("ts");
                ts = HashUtil.hash(ts);
                // The key is derived by hashing the server ts, doubling the hash, and keeping
                // every third character up to 16. A failed decrypt returns an empty string, which
                // makes new JSONObject throw and routes to handleLoginFailure.
                s = AesCbcCipher.decrypt(s, KeyUtil.buildKey(ts + ts));

                JSONObject obj = new JSONObject(s);
                String loginUserId = obj.getString("user_id");

                // The session timestamp and sign come from the decrypted payload, not from the
                // outer response's ts.
                UserInfo.getInstance().timestamp = obj.getString("ts");
                UserInfo.getInstance().sign = obj.getString("sn");

                UserInfo.getInstance().userId = loginUserId;

                DebugLog.log("AcmeUserId:" + loginUserId);

                if(!TextUtils.isEmpty(loginUserId)){
                    // Only a non-empty user id is synced, and only when the platform channel id
                    // matches that constant.
                    if(DeviceInfo.getPlatformChannelId(activity) == CommonSdkChanleId.JOYCRIT){
                        JcAdapter.syncUserId(loginUserId);
                    }
                }
                // 最后设置登录状态
                UserInfo.getInstance().statusCode = 0;
                // The callback receives UserInfo's string form plus status 0, so every field must
                // be set before this call.
                UserInfo.getInstance().callBack.loginOnFinish(UserInfo.getInstance().toString(),
                        UserInfo.getInstance().statusCode);
                FileUtil.showToast(activity, activity.getResources().getString(ResourceUtil.getResourceId(activity, "string", "kkk_common_login_success")));

                // 弹出公告内容
                if(RemoteConfig.getInstance().notice != null) {
                    DebugLog.log("公告通知操作");
                    NoticeHelper.showNotice(activity);
                }
            }
        } catch (JSONException e) {
            // Only JSONException is caught here. Other runtime exceptions from parsing or from the
            // decrypted data propagate to the caller.
            e.printStackTrace();
            handleLoginFailure(activity);
        }

    }

    public static void handleLoginFailure(Context activity){
        // 最后设置登录状态
        UserInfo.getInstance().statusCode = -1;
        UserInfo.getInstance().oldUserId = "";
        UserInfo.getInstance().userId = "";
        UserInfo.getInstance().timestamp = "";
        UserInfo.getInstance().sign = "";

        UserInfo.getInstance().callBack.loginOnFinish(UserInfo.getInstance().toString(),
                UserInfo.getInstance().statusCode);
        FileUtil.showToast(activity, activity.getResources().getString(ResourceUtil.getResourceId(activity, "string", "kkk_common_login_failure")));
    }
}
