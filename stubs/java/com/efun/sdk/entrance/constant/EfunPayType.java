// Stand-in for the Efun SDK's com.efun.sdk.entrance.constant.EfunPayType (payment channels).
package com.efun.sdk.entrance.constant;

public class EfunPayType {
	public static final String PAY_GOOGLE = "google";
}
