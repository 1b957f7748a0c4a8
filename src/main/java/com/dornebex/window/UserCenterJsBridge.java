/*
 * Object the dialog exposes to page scripts as "sdk"; only jalbetro(int) is marked callable.
 */
package com.dornebex.window;

import android.webkit.JavascriptInterface;

final class UserCenterJsBridge {
	@SuppressWarnings("unused")
	UserCenterJsBridge(UserCenterDialog dialog) {
		
	}

	@JavascriptInterface
	@SuppressWarnings("unused")
	public final void jalbetro(int flag) {
		
	}
}
