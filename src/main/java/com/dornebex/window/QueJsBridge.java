/*
 * Script-callable object that QueWebDialog registers under the name "sdk".
 */
package com.dornebex.window;

import android.webkit.JavascriptInterface;

final class QueJsBridge {

	QueJsBridge(QueWebDialog owner) {

	}

	@JavascriptInterface
	public void jalbetro(int flag) {

	}

}
