package com.dornebex.constant;

public class Constant {
	/** 平台服务器 */
	public static final String BaseUrl = "https://sdk.platform.example/";

	/** 悬浮框开关json的键 */
	public static final String FLAG_FLOAT_Fb = "icon_fb";
	public static final String FLAG_FLOAT_Usr = "icon_usr";
	public static final String FLAG_FLOAT_Que = "icon_que";
	public static final String FLAG_FLOAT_Cha = "icon_cha";
	public static final String FLOAT_FLAG = "flag";
	public static final String JUMP_URL = "jump_url";

	/** 悬浮框各按钮跳转地址，由 api/sdk_suspension_init.php 下发 */
	public static String sFloatJumpUrl_Fb = "";
	public static String sFloatJumpUrl_Usr = "";
	public static String sFloatJumpUrl_Que = "";
	public static String sFloatJumpUrl_Cha = "";
	public static String sFloatJumpUrl_TW = "";

	/** 忘记密码页面：亚太 / 北美 */
	public static final String ForgetPasswd_Asia_Pacific = "https://admin.platform.example/web/forget_passwd.php";
	public static final String ForgetPasswd_North_America = BaseUrl + "web/forget_passwd.php";
}
