package com.draritro.overseasdk.adapter;

import com.dornebex.sdk.callback.PayCallback;
import com.draritro.overseasdk.util.DebugLog;

class PayCallbackAdapter implements PayCallback {
    final JalbetroSdkPlatform platform;

    PayCallbackAdapter(JalbetroSdkPlatform platform) {
        this.platform = platform;
    }

    @Override
    public void onPayError(String errorMessage) {
        DebugLog.log("jalbetro charge error," + errorMessage);
    }

    @Override
    public void onPayFailed(int code, String errorMessage) {
        // The SDK message is logged but the failure code is not.
        DebugLog.log("jalbetro charge failure," + errorMessage);
    }

    @Override
    public void onPaySuccess(int code, String message) {
        DebugLog.log("jalbetro charge success");
    }
}
