/*
 * Common contract for the payment channels: pay starts a purchase, and the host forwards activity
 * results and lifecycle events.
 */
package com.dornebex.pay;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;

public interface PayHandler {
	void handleActivityResult(int requestCode, int resultCode, Intent data);

	void onDestroy();

	void onPayFinished();

	void pay(HashMap params, Activity activity);
}
