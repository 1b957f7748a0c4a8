/*
 * Object handed to the charge dialog's page scripts; only jalbetro(int) is marked as callable from
 * JavaScript.
 */
package com.dornebex.window;

import android.webkit.JavascriptInterface;

final class WebPageJsBridge {
	@SuppressWarnings("unused")
	WebPageJsBridge(ChargeWebDialog dialog) {
		
	}

	@JavascriptInterface
	@SuppressWarnings("unused")
	public final void jalbetro(int flag) {
		
	}
}
