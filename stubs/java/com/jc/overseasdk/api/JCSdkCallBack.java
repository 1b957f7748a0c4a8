// Stand-in for the JC overseas SDK's com.jc.overseasdk.api.JCSdkCallBack (its result callback).
package com.jc.overseasdk.api;

public interface JCSdkCallBack {

	void initOnFinish(String data, int code);

	void loginOnFinish(String data, int code);

	void ReloginOnFinish(String data, int code);

	void logoutOnFinish(String data, int code);

	void chargeOnFinish(String data, int code);

	void exitViewOnFinish(String data, int code);

	void SpecialOnFinish(String data);
}
