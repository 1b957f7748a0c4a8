package com.dornebex.login;

/**
 * 平台登录结果
 */
public class LoginResult {
	private final String uid;
	private final String uname;
	private final String token;
	private final String timeStamp;

	public LoginResult(String uid, String uname, String token, String timeStamp) {
		this.uid = uid;
		this.uname = uname;
		this.token = token;
		this.timeStamp = timeStamp;
	}

	public String getUid() {
		return uid;
	}

	public String getUname() {
		return uname;
	}

	public String getToken() {
		return token;
	}

	public String getTimeStamp() {
		return timeStamp;
	}
}
