package com.draritro.overseasdk.adapter;

import com.efun.os.uicallback.EfunUICallBack;

class SettingLogoutCallback implements EfunUICallBack.EfunUiLogoutCallBack {

    final EfunAdapter adapter;

    SettingLogoutCallback(EfunAdapter miscSdk) {
        this.adapter = miscSdk;
    }

    @Override
    public void callback() {
        EfunAdapter.clearSession();
    }
}
