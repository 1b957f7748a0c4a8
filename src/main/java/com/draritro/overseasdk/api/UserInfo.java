/*
 * Holds one lazily created, shared record of the current user's session fields and the SDK
 * callback, and prints selected fields as JSON-shaped text.
 */
package com.draritro.overseasdk.api;

public class UserInfo {
	private static UserInfo sigleinstance;
	private String isChangeUser;
	private boolean hasCheck = true;

	/**
	 * Stays -1 until something assigns a status.
	 */
	public int statusCode = -1;
	public String userId;
	public String oldUserId="";
	public String userName="";
	public String token;
	public String versionName;
	public String sign;
	public String timestamp;
	public String channelInfo;
	public int platformChannelId;
	public String extra = "";
	public String loginType;
	public String extLoginInfo = "";
	public boolean valid = true;
	public CommonSdkCallBack callBack;

	private UserInfo() {	
		
	}

	/**
	 * Creates the instance on the first call; later calls return that same object.
	 */
	public static UserInfo getInstance() {
		if (sigleinstance == null) {
			sigleinstance = new UserInfo();
		}
		return sigleinstance;
	}

	@Override
	public String toString() {
		// Values are inserted as-is: nulls print as null, and numbers and booleans appear quoted.
		return "{"
				+ "\"statusCode\":\"" + statusCode + "\""
				+ ", \"userName\":\"" + userName + "\""
				+", \"sign\":\""+sign+"\""
				+ ",\"userId\" : \"" + userId +"\""
				+ ",\"platformChanleId\" : \"" + platformChannelId
				+ "\" ,\"timestamp\" :  \"" + timestamp
				+ "\" ,\"isChangeUser\" :  \"" + isChangeUser
				+ "\" ,\"hasCheck\" :  \"" + hasCheck
				+ "\" ,\"oldUserId\" :  \"" + oldUserId
				+ "\"}";
	}
}
