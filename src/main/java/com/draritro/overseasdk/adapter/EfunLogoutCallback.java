/*
 * Completes an account switch: once the Efun SDK reports logout, it clears the shared session,
 * which notifies the game, and then starts a fresh login with the stored activity and login info.
 */
package com.draritro.overseasdk.adapter;

import android.app.Activity;

import com.efun.os.uicallback.EfunUICallBack;
import com.draritro.overseasdk.entry.CommonSdkLoginInfo;

class EfunLogoutCallback implements EfunUICallBack.EfunUiLogoutCallBack {

    final EfunAdapter adapter;
    final Activity activity;
    final CommonSdkLoginInfo info;

    EfunLogoutCallback(EfunAdapter adapter, Activity activity, CommonSdkLoginInfo info) {
        this.adapter = adapter;
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void callback() {
        EfunAdapter.clearSession();
        adapter.login(activity, info);
    }
}
