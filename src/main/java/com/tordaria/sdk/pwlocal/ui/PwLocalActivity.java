package com.tordaria.sdk.pwlocal.ui;

import android.app.Activity;

public class PwLocalActivity extends Activity implements PwLocalJsInterface.a {

	/** The page called tordariaCallback: the payment is done, close with OK. */
	@Override
	public void a() {
		setResult(RESULT_OK);
		finish();
	}
}
