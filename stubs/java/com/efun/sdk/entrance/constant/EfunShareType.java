// Stand-in for the Efun SDK's com.efun.sdk.entrance.constant.EfunShareType (share targets).
package com.efun.sdk.entrance.constant;

public class EfunShareType {
	public static final String EFUN_SHARE_FACEBOOK = "facebook";
	public static final String EFUN_SHARE_TWITTER = "twitter";
	public static final String EFUN_SHARE_LINE = "line";
}
