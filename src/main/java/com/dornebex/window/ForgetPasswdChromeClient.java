/*
 * Replaces the page's JavaScript alert in ForgetPasswdWebDialog with a native dialog built on the
 * owner's context.
 */
package com.dornebex.window;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class ForgetPasswdChromeClient extends WebChromeClient {

	private ForgetPasswdWebDialog owner;

	ForgetPasswdChromeClient(ForgetPasswdWebDialog owner) {
		this.owner = owner;
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message,
			JsResult result) {

		AlertDialog.Builder builder = new AlertDialog.Builder(owner.context)
				.setTitle("Tips")
				.setMessage(message)
				.setPositiveButton("Confirm",
						new ForgetPasswdJsConfirmListener(this, result));
		builder.setCancelable(false);

		AlertDialog dialog = builder.create();
		dialog.show();

		// Returning true tells the WebView the alert is handled, so the page waits until Confirm
		// calls result.confirm.
		return true;
	}

}
