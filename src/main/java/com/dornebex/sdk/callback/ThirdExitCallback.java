/*
 * Contract the SDK calls back once an exit requested by a third party has succeeded.
 */
package com.dornebex.sdk.callback;

/**
 * 第三方调用SDK退出接口，退出成功后回调
 */
public interface ThirdExitCallback {
	public void onExitSuccess();
}
