/*
 * Keeps navigation inside the game's WebView: links load in the same view, the loading
 * ProgressDialog is dismissed when a page finishes, and pages with SSL errors are refused.
 */
package com.dornebex.webview;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class GameWebViewClient extends WebViewClient {

	private final ProgressDialog progressDialog;

	GameWebViewClient(GameWebView gameWebView, ProgressDialog progressDialog) {
		this.progressDialog = progressDialog;
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		progressDialog.dismiss();
	}

	@Override
	public final void onReceivedSslError(WebView view,
			SslErrorHandler handler, SslError error) {
		super.onReceivedSslError(view, handler, error);
		// Cancelling stops the load instead of proceeding past the certificate error.
		handler.cancel();
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView webview, String url) {
		// 接管打开连接，不会再做其他处理
		webview.loadUrl(url);
		// Returning true tells the WebView the URL was handled here, so the link is not passed to
		// another app.
		return true;
	}
}
