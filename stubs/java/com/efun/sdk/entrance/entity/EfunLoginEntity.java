// Stand-in for the Efun SDK's com.efun.sdk.entrance.entity.EfunLoginEntity (login request).
package com.efun.sdk.entrance.entity;

import com.efun.platform.login.comm.callback.OnEfunLoginListener;

public class EfunLoginEntity {
	private OnEfunLoginListener efunCallBack;

	public OnEfunLoginListener getEfunCallBack() {
		return efunCallBack;
	}

	public void setEfunCallBack(OnEfunLoginListener efunCallBack) {
		this.efunCallBack = efunCallBack;
	}
}
