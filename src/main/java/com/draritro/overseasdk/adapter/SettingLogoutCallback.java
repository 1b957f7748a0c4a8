/*
 * Handles logout from the Efun settings screen opened by showPersonView, clearing the shared
 * session and reporting logout to the game.
 */
package com.draritro.overseasdk.adapter;

import com.efun.os.uicallback.EfunUICallBack;

class SettingLogoutCallback implements EfunUICallBack.EfunUiLogoutCallBack {

    final EfunAdapter adapter;

    SettingLogoutCallback(EfunAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void callback() {
        EfunAdapter.clearSession();
    }
}
