/*
 * Listener for the cancel button of the certificate-error dialog: clicking calls cancel on the
 * stored SslErrorHandler, so the page is not loaded.
 */
package com.dornebex.window;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

final class QueSslCancelListener implements DialogInterface.OnClickListener {
	private final SslErrorHandler handler;

	QueSslCancelListener(final QueWebViewClient owner, final SslErrorHandler sslHandler) {
		handler = sslHandler;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		handler.cancel();
	}

}
