package com.draritro.overseasdk.adapter;

import com.dornebex.sdk.callback.InitCallback;
import com.draritro.overseasdk.api.CommonSdkCallBack;
import com.draritro.overseasdk.util.DebugLog;

class InitCallbackAdapter implements InitCallback {
    final JalbetroSdkPlatform platform;
    final CommonSdkCallBack callback;

    InitCallbackAdapter(JalbetroSdkPlatform platform, CommonSdkCallBack callback) {
        this.platform = platform;
        this.callback = callback;
    }

    @Override
    public void onInitError(String errorMessage) {
        DebugLog.log("jalbetro init error");
        // The SDK's error text is dropped; the game sees only the fixed message and -1.
        callback.initOnFinish("init error", -1);
    }

    @Override
    public void onInitFailed(int code, String errorMessage) {
        DebugLog.log("jalbetro init error");
        // Reported exactly like an error, so the game cannot tell the two apart or see the SDK
        // code.
        callback.initOnFinish("init error", -1);
    }

    @Override
    public void onInitSuccess(int code, String message) {
        DebugLog.log("jalbetro init success------------");
        callback.initOnFinish("init success", 0);
    }
}
