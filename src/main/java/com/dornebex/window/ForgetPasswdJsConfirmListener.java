/*
 * Confirm button listener for the native alert: clicking calls confirm on the stored JsResult,
 * which ends the page's waiting alert call.
 */
package com.dornebex.window;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class ForgetPasswdJsConfirmListener implements DialogInterface.OnClickListener {
	private final JsResult result;
	ForgetPasswdJsConfirmListener(final ForgetPasswdChromeClient owner, final JsResult jsResult) {
		result = jsResult;
	}
	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		result.confirm();
	}
}
