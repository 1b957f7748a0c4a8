/*
 * Receives the Efun payment outcome for EfunAdapter.pay and only writes a debug log line for
 * success or failure; the Bundle is not read and nothing reaches the game.
 */
package com.draritro.overseasdk.adapter;

import android.os.Bundle;

import com.efun.core.callback.EfunPayCallBack;
import com.draritro.overseasdk.util.DebugLog;

class EfunChargeCallback implements EfunPayCallBack {
    final EfunAdapter adapter;

    EfunChargeCallback(EfunAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPayFailure(Bundle bundle) {
        DebugLog.log("efun charge failure");
    }

    @Override
    public void onPaySuccess(Bundle bundle) {
        DebugLog.log("efun charge success");
    }

}
