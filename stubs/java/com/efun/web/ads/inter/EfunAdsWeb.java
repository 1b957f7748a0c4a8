// Stand-in for the Efun SDK's com.efun.web.ads.inter.EfunAdsWeb (the ads wall page; its close callback is used).
package com.efun.web.ads.inter;

public interface EfunAdsWeb {

	interface CloseCallBack {
		void webViewClosed();
	}
}
