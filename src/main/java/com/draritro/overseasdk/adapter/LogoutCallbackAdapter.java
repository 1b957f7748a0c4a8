/*
 * Receives the logout result from SDKEntry.logOut. On success it clears the stored session through
 * JalbetroSdkPlatform.clearSession, which also notifies the game. On failure it only logs.
 */
package com.draritro.overseasdk.adapter;

import com.dornebex.sdk.callback.LogoutCallback;
import com.draritro.overseasdk.util.DebugLog;

class LogoutCallbackAdapter implements LogoutCallback {
    final JalbetroSdkPlatform platform;

    LogoutCallbackAdapter(JalbetroSdkPlatform platform) {
        this.platform = platform;
    }

    @Override
    public void onLogoutFailed() {
        // No session state changes and the game's callback is not told of the failure.
        DebugLog.log("jalbetro logout failed");
    }

    @Override
    public void onLogoutSuccess() {
        JalbetroSdkPlatform.clearSession();
        DebugLog.log("jalbetro logout success");
    }
}
