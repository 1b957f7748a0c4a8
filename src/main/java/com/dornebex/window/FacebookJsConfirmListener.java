/*
 * Dialog click handler that settles a page's pending JavaScript dialog as accepted.
 */
package com.dornebex.window;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class FacebookJsConfirmListener implements DialogInterface.OnClickListener {
	
	private final JsResult jsResult;

	FacebookJsConfirmListener(FacebookChromeClient client,JsResult jsResult) {
		this.jsResult = jsResult;
	}

	@Override
	public final void onClick(DialogInterface dialogInterface, int whichButton) {
		// Every button index confirms, because whichButton is never checked.
		this.jsResult.confirm();
	}

}
