/*
 * Callbacks for login, logout, account switch, game exit and payment; two carry string data.
 */
package com.fenlaria.quicksdk;

public interface SDKCallback {

	public void onLoginCallback(String data);

	public void onLogoutCallback();

	public void onChangeAccountCallback(String data);

	public void onExitGameCallback();

	public void onPayCallback();
}
