// Stand-in for the Facebook SDK's com.facebook.appevents.AppEventsLogger (app events): logs each purchase.
package com.facebook.appevents;

import android.content.Context;
import android.util.Log;

import java.math.BigDecimal;
import java.util.Currency;

public class AppEventsLogger {
	private final Context context;

	private AppEventsLogger(Context context) {
		this.context = context;
	}

	public static AppEventsLogger newLogger(Context context) {
		return new AppEventsLogger(context);
	}

	public void logPurchase(BigDecimal purchaseAmount, Currency currency) {
		Log.i("FacebookAppEvents", "purchase " + purchaseAmount + " " + currency.getCurrencyCode() + " from " + context.getPackageName());
	}
}
