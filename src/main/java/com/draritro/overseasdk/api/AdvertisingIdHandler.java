/*
 * Handler that answers any message by passing the client's stored advertising ID to a callback,
 * ignoring the message content.
 */
package com.draritro.overseasdk.api;

import android.os.Handler;
import android.os.Message;

class AdvertisingIdHandler extends Handler {
    final SdkApiClient outer;
    final StringCallBack callback;

    AdvertisingIdHandler(SdkApiClient api, StringCallBack cb) {
        this.outer = api;
        this.callback = cb;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // The field is read when the message is handled, not at construction.
        callback.onResult(this.outer.advertisingId);
    }
}
