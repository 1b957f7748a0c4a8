/*
 * Implements the ChannelSdk operations on top of the SDKEntry singleton. Each method fetches
 * SDKEntry for the given activity and forwards the request. Results come back through callback
 * adapter objects that receive this instance. pay reads the user id and name from UserInfo and the
 * order id from ChargeOrderHolder, so both must be filled before it runs. Logout success leads to
 * clearSession, which resets the stored ids and reports the logout to the game's callback.
 */
package com.draritro.overseasdk.adapter;

import android.app.Activity;
import android.content.res.Configuration;

import com.dornebex.constant.UploadType;
import com.dornebex.sdk.SDKEntry;
import com.draritro.overseasdk.api.ChannelSdk;
import com.draritro.overseasdk.api.ChargeOrderHolder;
import com.draritro.overseasdk.api.CommonSdkCallBack;
import com.draritro.overseasdk.api.UserInfo;
import com.draritro.overseasdk.entry.CommonSdkChargeInfo;
import com.draritro.overseasdk.entry.CommonSdkExtendData;
import com.draritro.overseasdk.entry.CommonSdkInitInfo;
import com.draritro.overseasdk.entry.CommonSdkLoginInfo;
import com.draritro.overseasdk.util.DebugLog;
import com.draritro.overseasdk.util.DeviceInfo;

import java.util.HashMap;

public class JalbetroSdkPlatform implements ChannelSdk {
    @Override
    public void pay(Activity activity, CommonSdkChargeInfo data) {
        DebugLog.log("jalbetro charge: " + data.toString());
        // The request is built as string pairs; HashMap accepts null values, so any absent charge
        // field is passed on as null.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("uid", UserInfo.getInstance().oldUserId);
        map.put("uname", UserInfo.getInstance().userName);
        map.put("role_id", data.getRoleId());
        map.put("role_name", data.getRoleName());
        map.put("role_level", data.getRoleLevel());
        map.put("server_id", data.getServerId());
        map.put("server_name", data.getServerName());
        // The order id must already be stored in ChargeOrderHolder; this method does not create
        // it.
        map.put("game_no", ChargeOrderHolder.getInstance().orderId);
        // Appending an empty string turns the amount into its text form, for example 6 becomes
        // "6".
        map.put("pay_money", data.getAmount() + "");
        map.put("order_desc", data.getDes());
        map.put("order_name", data.getProductName());
        map.put("product_name", data.getProductName());
        map.put("rsa", DeviceInfo.getGooglePublicKey(activity));
        map.put("productId", data.getProductId());
        map.put("ext", data.getProductId());
        map.put("ext1", "");
        SDKEntry.getInstance(activity).pay(map, new PayCallbackAdapter(this), activity);
    }

    @Override
    public void submitExtendData(Activity activity, CommonSdkExtendData data) {
        // The ENTERGAME upload type is always reported, whatever point in the game the data comes
        // from.
        SDKEntry.getInstance(activity).uploadUserInfo(UploadType.ENTERGAME, activity, data.getRoleId(), data.getRoleName(),
                data.getRoleLevel(), data.getServerId(), data.getServceName(), data.getUserMoney(), data.getVipLevel());
    }

    @Override
    public void init(final Activity activity, CommonSdkInitInfo initInfo, CommonSdkCallBack commonCallback) {
        DebugLog.log("jalbetro init");

        // The landscape flag comes from the current orientation: ORIENTATION_LANDSCAPE gives true,
        // and portrait or undefined gives false.
        SDKEntry.getInstance(activity).initSDK(activity, activity.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE, new InitCallbackAdapter(this, commonCallback), false, false);
    }

    @Override
    public void login(Activity activity, CommonSdkLoginInfo loginInfo) {
        DebugLog.log("jalbetro login");
        SDKEntry.getInstance(activity).login(activity, new LoginCallbackAdapter(this, activity));
    }

    @Override
    public boolean showExitView(Activity activity) {
        DebugLog.log("jalbetro exit");
        SDKEntry.getInstance(activity).exitGame(activity, new ExitCallbackAdapter(this));
        // Always returns true; the result of exitGame arrives later through ExitCallbackAdapter.
        return true;
    }

    @Override
    public void showPersonView(Activity activity) {
        DebugLog.log("jalbetro show user center");
        SDKEntry.getInstance(activity).showUserCenter(activity);
    }

    @Override
    public void switchAccount(Activity activity, CommonSdkLoginInfo loginInfo) {
        DebugLog.log("jalbetro relogin");
        // Logout is requested and login is started right after it; this method does not wait for
        // the logout callback.
        logout(activity);
        login(activity, loginInfo);
    }

    @Override
    public void release(Activity activity) {
        DebugLog.log("jalbetro on destroy");
        SDKEntry.getInstance(activity).sdkOnDestroy(activity);
    }

    @Override
    public boolean logout(final Activity activity) {
        DebugLog.log("jalbetro logout");
        SDKEntry.getInstance(activity).logOut(activity, new LogoutCallbackAdapter(this));

        // True only means the request was passed to SDKEntry; success is handled in
        // LogoutCallbackAdapter, which calls clearSession.
        return true;
    }

    /**
     * Runs on logout success. UserInfo.callBack must be set, or the last line throws
     * NullPointerException. The game is told of the logout with code 0 after the ids are blanked.
     */
    static void clearSession(){
        UserInfo.getInstance().oldUserId = "";
        UserInfo.getInstance().userId = "";
        UserInfo.getInstance().loginType = "";
        UserInfo.getInstance().callBack.logoutOnFinish("logout success", 0);
    }
}
