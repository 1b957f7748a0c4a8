package com.dornebex.pay;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;

public abstract interface PayHandler {
	public abstract void handleActivityResult(int requestCode, int resultCode, Intent data);

	public abstract void onDestroy();

	public abstract void onPayFinished();

	public abstract void pay(HashMap params, Activity activity);
}
