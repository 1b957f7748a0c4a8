package com.dornebex.sdk.callback;

public interface InitCallback {
	void onInitSuccess(int code, String message);

	void onInitFailed(int code, String message);

	void onInitError(String errorMessage);
}
