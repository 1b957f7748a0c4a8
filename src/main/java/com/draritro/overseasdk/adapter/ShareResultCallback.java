/*
 * Reports the outcome of an Efun share to EfunAdapter.notifySpecialEvent as a status code, using
 * the stored activity.
 */
package com.draritro.overseasdk.adapter;

import android.app.Activity;
import android.os.Bundle;

import com.efun.sdk.callback.EfunShareCallback;

final class ShareResultCallback implements EfunShareCallback {

    final Activity activity;

    ShareResultCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
	public void onShareFail(Bundle bundle) {
		// A failed share is reported as -1, and the bundle is not read.
		EfunAdapter.notifySpecialEvent(activity, -1);
	}

	@Override
	public void onShareSuccess(Bundle bundle) {
        // A successful share is reported as 0.
        EfunAdapter.notifySpecialEvent(activity, 0);
	}
}
