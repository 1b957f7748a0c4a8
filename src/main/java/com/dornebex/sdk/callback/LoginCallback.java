package com.dornebex.sdk.callback;

import com.dornebex.login.LoginResult;

public interface LoginCallback {
	void onLoginSuccess(int code, LoginResult loginResult);

	void onLoginFailed(int code, String message);

	void onLoginError(String errorMessage);
}
