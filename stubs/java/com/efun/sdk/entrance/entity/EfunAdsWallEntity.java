// Stand-in for the Efun SDK's com.efun.sdk.entrance.entity.EfunAdsWallEntity (ads wall request).
package com.efun.sdk.entrance.entity;

import com.efun.web.ads.inter.EfunAdsWeb;

public class EfunAdsWallEntity {
	private EfunAdsWeb.CloseCallBack efunCallBack;
	private boolean callBeforeLogin;

	public EfunAdsWeb.CloseCallBack getEfunCallBack() {
		return efunCallBack;
	}

	public void setEfunCallBack(EfunAdsWeb.CloseCallBack efunCallBack) {
		this.efunCallBack = efunCallBack;
	}

	public void setCallBeforeLogin(boolean callBeforeLogin) {
		this.callBeforeLogin = callBeforeLogin;
	}
}
