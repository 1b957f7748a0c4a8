// Stand-in for the Mimopay payment SDK's com.mimopay.Mimopay (Indonesian ATM / gateway payments).
// Billing: answers UNPAID ("ERROR") through the MimopayInterface unless a test calls setNextPaid(true).
package com.mimopay;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;

public class Mimopay {
	private static boolean nextPaid = false;

	private final String emailOrUserId;
	private final String merchantCode;
	private final String productName;
	private final String transactionId;
	private final MimopayInterface callback;
	private boolean log;
	private boolean gateway;

	public Mimopay(Context context, String emailOrUserId, String merchantCode, String productName, String transactionId,
			String secretKey, String apiKey, String currency, MimopayInterface callback) {
		this.emailOrUserId = emailOrUserId;
		this.merchantCode = merchantCode;
		this.productName = productName;
		this.transactionId = transactionId;
		this.callback = callback;
	}

	/** For tests: the next payment answers paid ("SUCCESS") instead of unpaid. */
	public static void setNextPaid(boolean paid) {
		nextPaid = paid;
	}

	public void enableLog(boolean enable) {
		log = enable;
	}

	public void enableGateway(boolean enable) {
		gateway = enable;
	}

	public void executeATMs(String channel, String amount) {
		boolean paid = nextPaid;
		nextPaid = false;
		ArrayList<String> values = new ArrayList<String>();
		values.add("transaction " + transactionId);
		values.add("merchant " + merchantCode + ", user " + emailOrUserId);
		values.add(productName + ": " + amount + " via " + channel + (gateway ? " (gateway)" : ""));
		values.add(paid ? "paid" : "not paid");
		if (log) {
			Log.i("Mimopay", values.toString());
		}
		callback.onReturn(paid ? "SUCCESS" : "ERROR", values);
	}
}
