/*
 * Listener for the continue button of the certificate-error dialog; it keeps only the
 * SslErrorHandler, and clicking calls cancel on that handler.
 */
package com.dornebex.window;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

final class QueSslProceedListener implements DialogInterface.OnClickListener {
	private final SslErrorHandler handler;

	QueSslProceedListener(final QueWebViewClient owner, final SslErrorHandler sslHandler) {
		handler = sslHandler;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		handler.cancel();
	}
}
