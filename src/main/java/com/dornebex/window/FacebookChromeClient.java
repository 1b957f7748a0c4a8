/*
 * Replaces the WebView's default JavaScript alert with a native alert built on the owning dialog's
 * context, titled "Tips" with one Confirm button that answers the page's JsResult.
 */
package com.dornebex.window;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class FacebookChromeClient extends WebChromeClient {
	
	private FacebookFansDialog dialog;
	
	FacebookChromeClient(FacebookFansDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public final boolean onJsAlert(WebView webview, String url,
			String message, JsResult jsResult) {
		AlertDialog.Builder builder = new AlertDialog.Builder(dialog.context).setTitle(
				"Tips")
				.setMessage(message)
				.setPositiveButton("Confirm",
						new FacebookJsConfirmListener(this, jsResult));
		// Not cancelable, so Confirm is the only way to close the alert and resolve the result.
		builder.setCancelable(false);
		builder.create();
		builder.show();
		return true;
	}
}
