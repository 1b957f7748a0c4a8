// Stand-in for the Mimopay SDK's com.mimopay.merchant.Merchant: turns a stored merchant key
// (base64) into the hex key string the payment calls take.
package com.mimopay.merchant;

import android.util.Base64;

public class Merchant {

	public static String get(boolean privateKey, String stored) {
		byte[] key = Base64.decode(stored, Base64.DEFAULT);
		StringBuilder hex = new StringBuilder();
		for (byte b : key) {
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString();
	}
}
