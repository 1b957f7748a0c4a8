/*
 * Click handler that confirms a pending JavaScript dialog raised by a page in the WebView.
 */
package com.dornebex.window;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class SiteJsConfirmListener implements DialogInterface.OnClickListener {
	
	private final JsResult jsResult;

	SiteJsConfirmListener(SiteChromeClient client,JsResult jsResult) {
		this.jsResult = jsResult;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int whichButton) {
		// Any button accepts the dialog, since whichButton is ignored.
		this.jsResult.confirm();
	}

}
