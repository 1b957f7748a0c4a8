/*
 * Page callbacks for the user-center WebView. They show the dialog's progress bar when a load
 * starts and hide it when the load ends. A certificate error becomes a blocking alert whose two
 * buttons each answer the SslErrorHandler through a listener. URL and key handling are left to the
 * WebViewClient defaults.
 */
package com.dornebex.window;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dornebex.util.ResourceUtil;

final class UserCenterWebViewClient extends WebViewClient {
	
	private UserCenterDialog dialog;

	UserCenterWebViewClient(UserCenterDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public final void onPageFinished(WebView webView, String url) {
		super.onPageFinished(webView, url);
		dialog.progressBar.setVisibility(View.GONE);
	}

	@Override
	public final void onPageStarted(WebView webView, String url, Bitmap favicon) {
		super.onPageStarted(webView, url, favicon);
		// Runs at every page start, including the reload with a server-returned address.
		dialog.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onReceivedSslError(WebView webView, SslErrorHandler handler,
			SslError error) {
		AlertDialog.Builder builder = new AlertDialog.Builder(dialog.context);
		builder.setMessage(ResourceUtil.getStringId(dialog.context,
				"notification_error_ssl_cert_invalid"));
		builder.setPositiveButton("continue",
				new UserCenterSslProceedListener(this, handler));
		builder.setNegativeButton("cancel",
				new UserCenterSslCancelListener(this, handler));
		// Not cancelable, so the handler is answered only through one of the two buttons.
		builder.setCancelable(false);
		builder.create().show();
	}

	@Override
	public final boolean shouldOverrideKeyEvent(WebView webView, KeyEvent event) {
		return super.shouldOverrideKeyEvent(webView, event);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// The default returns false, so the WebView loads links itself.
		return super.shouldOverrideUrlLoading(view, url);
	}
}
