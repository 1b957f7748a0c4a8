// Stand-in for the Efun SDK's com.efun.os.uicallback.EfunUICallBack (UI callbacks; the logout one is used).
package com.efun.os.uicallback;

public interface EfunUICallBack {

	interface EfunUiLogoutCallBack {
		void callback();
	}
}
