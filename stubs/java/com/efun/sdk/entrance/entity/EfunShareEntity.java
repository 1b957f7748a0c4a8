// Stand-in for the Efun SDK's com.efun.sdk.entrance.entity.EfunShareEntity (share request).
package com.efun.sdk.entrance.entity;

import com.efun.sdk.callback.EfunShareCallback;

public class EfunShareEntity {
	private EfunShareCallback efunCallBack;
	private String shareLinkUrl;
	private String shareDescrition;
	private String shareLinkName;
	private boolean localPicture;
	private String sharePictureUrl;
	private String shareLocalPictureUrl;
	private String shareType;

	public EfunShareCallback getEfunCallBack() {
		return efunCallBack;
	}

	public void setEfunCallBack(EfunShareCallback efunCallBack) {
		this.efunCallBack = efunCallBack;
	}

	public String getShareLinkUrl() {
		return shareLinkUrl;
	}

	public void setShareLinkUrl(String shareLinkUrl) {
		this.shareLinkUrl = shareLinkUrl;
	}

	public void setShareDescrition(String shareDescrition) {
		this.shareDescrition = shareDescrition;
	}

	public void setShareLinkName(String shareLinkName) {
		this.shareLinkName = shareLinkName;
	}

	public boolean isLocalPicture() {
		return localPicture;
	}

	public void setLocalPicture(boolean localPicture) {
		this.localPicture = localPicture;
	}

	public void setSharePictureUrl(String sharePictureUrl) {
		this.sharePictureUrl = sharePictureUrl;
	}

	public String getShareLocalPictureUrl() {
		return shareLocalPictureUrl;
	}

	public void setShareLocalPictureUrl(String shareLocalPictureUrl) {
		this.shareLocalPictureUrl = shareLocalPictureUrl;
	}

	public String getShareType() {
		return shareType;
	}

	public void setShareType(String shareType) {
		this.shareType = shareType;
	}
}
