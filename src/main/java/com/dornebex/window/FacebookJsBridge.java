/*
 * Object the dialog exposes to page scripts under the name "sdk"; only facebook(int) is marked
 * callable.
 */
package com.dornebex.window;

import android.webkit.JavascriptInterface;

final class FacebookJsBridge {
	@SuppressWarnings("unused")
	FacebookJsBridge(FacebookFansDialog dialog) {
		
	}

	@JavascriptInterface
	@SuppressWarnings("unused")
	public final void facebook(int flag) {
		
	}
}
