/*
 * Bridges the login request to LoginHelper: on a result it closes the loading dialog and then
 * hands the raw response text to handleLoginResponse.
 */
package com.draritro.overseasdk.util;

import android.app.Activity;

import com.draritro.overseasdk.api.StringCallBack;
import com.draritro.overseasdk.dialog.ContentDialog;

final class LoginResultCallback implements StringCallBack {
    final ContentDialog dialog;
    final Activity activity;
    LoginResultCallback(ContentDialog dialog, Activity activity){
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onResult(String result) {
        // Dismissed first, so the dialog closes on both the success and the failure path.
        dialog.dismiss();
        LoginHelper.handleLoginResponse(activity, result);
    }
}
