/*
 * Listener for the "continue" button of the charge certificate-error alert. Clicking it calls
 * cancel() on the stored SslErrorHandler, so the load of that page stops.
 */
package com.dornebex.window;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

final class WebPageSslProceedListener implements DialogInterface.OnClickListener {
	
	private final SslErrorHandler sslHandler;

	WebPageSslProceedListener(WebPageWebViewClient client,SslErrorHandler sslHandler) {
		this.sslHandler = sslHandler;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int whichButton) {
		sslHandler.cancel();
	}
}
