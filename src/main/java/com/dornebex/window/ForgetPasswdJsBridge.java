/*
 * Script-callable object that ForgetPasswdWebDialog registers under the name "sdk".
 */
package com.dornebex.window;

import android.webkit.JavascriptInterface;

final class ForgetPasswdJsBridge {

	ForgetPasswdJsBridge(ForgetPasswdWebDialog owner) {

	}

	@JavascriptInterface
	public void jalbetro(int flag) {

	}

}
