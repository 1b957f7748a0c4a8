/*
 * Handler that casts a message's obj to String and passes it to a callback, matching the message
 * RequestRunnable sends.
 */
package com.draritro.overseasdk.api;

import android.os.Handler;
import android.os.Message;

class ResultHandler extends Handler {
    final SdkApiClient api;
    final StringCallBack callback;

    ResultHandler(SdkApiClient api, StringCallBack cb) {
        super();
        this.api = api;
        this.callback = cb;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // With no callback set, incoming messages are silently consumed.
        if (this.callback != null) {
            this.callback.onResult((String) msg.obj);
        }
    }
}
