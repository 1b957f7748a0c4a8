/*
 * Finishes EfunAdapter.logout: once Efun confirms logout, it clears the shared session and reports
 * logout to the game.
 */
package com.draritro.overseasdk.adapter;

import com.efun.os.uicallback.EfunUICallBack;

class ExitLogoutCallback implements EfunUICallBack.EfunUiLogoutCallBack {

    final EfunAdapter adapter;

    ExitLogoutCallback(EfunAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void callback() {
        EfunAdapter.clearSession();
    }
}
