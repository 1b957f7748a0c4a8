/*
 * Forwards any button press on a dialog to the Google Pay handler's handsConsume, whichever button
 * was pressed.
 */
package com.dornebex.pay;

import android.content.DialogInterface;

 final class GooglePayDialogClickListener implements DialogInterface.OnClickListener {
	private GooglePayHandler payHandler;

	GooglePayDialogClickListener(GooglePayHandler payHandler) {
		this.payHandler = payHandler;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		payHandler.handsConsume();
	}

}
