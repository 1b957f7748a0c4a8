/*
 * Runnable that posts a parameter string to a URL through the client, reads the response stream as
 * text, and sends that text to a handler as a message's obj.
 */
package com.draritro.overseasdk.api;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import java.io.InputStream;

class RequestRunnable implements Runnable {
    final SdkApiClient api;
    final String params;
    final Handler handler;
    final String url;

    RequestRunnable(SdkApiClient api, String url, String params, Handler handler) {
        this.api = api;
        this.url = url;
        this.params = params;
        this.handler = handler;
    }

    @Override
    public void run() {
        InputStream in = this.api.postJson(this.url, this.params);
        String str = this.api.readStream(in);
        // TextUtils.isEmpty is true for null as well as length zero, so the receiver gets an empty
        // string rather than null.
        if (TextUtils.isEmpty(str)) {
            str = "";
        }
        Message m = new Message();
        m.obj = str;
        this.handler.sendMessage(m);
    }
}
