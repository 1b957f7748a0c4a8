package com.draritro.overseasdk.adapter;

import com.dornebex.sdk.callback.ExitCallback;
import com.draritro.overseasdk.api.UserInfo;
import com.draritro.overseasdk.util.DebugLog;

class ExitCallbackAdapter implements ExitCallback {
    private final JalbetroSdkPlatform platform;

    ExitCallbackAdapter(JalbetroSdkPlatform platform) {
        this.platform = platform;
    }

    @Override
    public void onExit(boolean isOk) {
        // A declined exit does nothing, leaving the game open.
        if (isOk) {
            DebugLog.log("jalbetro exit confirm");
            UserInfo.getInstance().callBack.exitViewOnFinish("exit game", 0);
        }
    }
}
