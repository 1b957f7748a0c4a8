// Stand-in for the Efun SDK's com.efun.platform.login.comm.bean.LoginParameters (a login answer).
package com.efun.platform.login.comm.bean;

public class LoginParameters {
	private String code;
	private String message;
	private long userId;
	private String sign;
	private String timestamp;

	public LoginParameters(String code, String message, long userId, String sign, String timestamp) {
		this.code = code;
		this.message = message;
		this.userId = userId;
		this.sign = sign;
		this.timestamp = timestamp;
	}

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public long getUserId() {
		return userId;
	}

	public String getSign() {
		return sign;
	}

	public String getTimestamp() {
		return timestamp;
	}
}
