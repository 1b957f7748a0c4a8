/*
 * Replaces the WebView's default JavaScript alert with a native alert titled "Tips". Its Confirm
 * button confirms the JsResult, which lets the page's blocked alert() call return.
 */
package com.dornebex.window;

import android.app.AlertDialog;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class UserCenterChromeClient extends WebChromeClient {
	
	private UserCenterDialog dialog;
	
	UserCenterChromeClient(UserCenterDialog dialog){
		this.dialog = dialog;
	}

	@Override
	public final boolean onJsAlert(WebView webview, String url,
			String message, JsResult jsResult) {
		AlertDialog.Builder builder = new AlertDialog.Builder(dialog.context).setTitle(
				"Tips")
				.setMessage(message)
				.setPositiveButton("Confirm",
						new UserCenterJsConfirmListener(this, jsResult));
		// Not cancelable, so Confirm is the only way to close the alert and release the page.
		builder.setCancelable(false);
		builder.create();
		builder.show();
		return true;
	}
}
