package com.dornebex.sdk.callback;

public interface PayCallback {
	void onPaySuccess(int code, String message);

	void onPayFailed(int code, String message);

	void onPayError(String errorMessage);
}
