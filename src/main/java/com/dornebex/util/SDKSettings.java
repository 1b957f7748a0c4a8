package com.dornebex.util;

/** SDK 运行设置与当前登录会话 */
public class SDKSettings {
	public static boolean isLandscape = false;
	public static boolean isDebug = false;
	public static boolean isYatai = false;
	public static String gameId = "";
	public static String timestamp = "";
	public static String uid = "";
	public static String uname = "";
	public static String tokenid = "";
}
