// Stand-in for the Efun SDK's com.efun.platform.login.comm.callback.OnEfunLoginListener (login result).
package com.efun.platform.login.comm.callback;

import com.efun.platform.login.comm.bean.LoginParameters;

public interface OnEfunLoginListener {

	void onFinishLoginProcess(LoginParameters result);
}
