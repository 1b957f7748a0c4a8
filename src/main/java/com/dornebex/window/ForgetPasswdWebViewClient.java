/*
 * Page events for ForgetPasswdWebDialog: the owner's progress bar shows while a page loads and
 * hides when it finishes. A certificate error opens a native dialog whose buttons decide what
 * happens to the SslErrorHandler.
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

final class ForgetPasswdWebViewClient extends WebViewClient {

	private ForgetPasswdWebDialog owner;

	ForgetPasswdWebViewClient(ForgetPasswdWebDialog owner) {
		this.owner = owner;
	}

	@Override
	public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
		return super.shouldOverrideKeyEvent(view, event);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {

		return super.shouldOverrideUrlLoading(view, url);
	}

	@Override
	public void onPageFinished(WebView view, String url) {

		super.onPageFinished(view, url);

		// Hidden on every finished load, including each step of a redirect chain, so the bar
		// disappears once loading settles.
		owner.progressBar.setVisibility(View.GONE);

	}

	// 加载至当前界面时
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);

		owner.progressBar.setVisibility(View.VISIBLE);

	}

	/**
	 * Super is not called, so the handler is left to the dialog buttons. The dialog is
	 * non-cancelable, which leaves the handler waiting until one of them is pressed.
	 */
	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {

		AlertDialog.Builder builder = new AlertDialog.Builder(owner.context);

		builder.setMessage(ResourceUtil.getStringId(owner.context,
				"notification_error_ssl_cert_invalid"));

		builder.setPositiveButton("continue", new ForgetPasswdSslProceedListener(this,
				handler));
		builder.setNegativeButton("cancel", new ForgetPasswdSslCancelListener(this,
				handler));
		builder.setCancelable(false);

		final AlertDialog dialog = builder.create();
		dialog.show();

	}

}
