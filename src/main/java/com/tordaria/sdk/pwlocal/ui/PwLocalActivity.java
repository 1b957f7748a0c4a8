package com.tordaria.sdk.pwlocal.ui;

import android.app.Activity;

public class PwLocalActivity extends Activity implements PwLocalJsInterface.Callback {

	/** The page called tordariaCallback: the payment is done, close with OK. */
	@Override
	public void onCallback() {
		setResult(RESULT_OK);
		finish();
	}
}
