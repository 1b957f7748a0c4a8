package com.tordaria.sdk.pwlocal.ui;

import android.content.Context;
import android.webkit.JavascriptInterface;

class PwLocalJsInterface {

    /**
     * Notified when the page calls tordariaCallback.
     */
    public interface Callback {
        void onCallback();
    }

    Context mContext;
    Callback callback;

    PwLocalJsInterface() {
    }

    PwLocalJsInterface(Context c, Callback callback) {
        mContext = c;
        this.callback = callback;
    }

    PwLocalJsInterface(PwLocalActivity activity) {
        mContext = activity;
        this.callback = activity;
    }

    @JavascriptInterface
    public void tordariaCallback(){
        if(callback != null) callback.onCallback();
    }

}
