// Stand-in for the Efun SDK's com.efun.sdk.entrance.entity.EfunPayEntity (purchase request).
package com.efun.sdk.entrance.entity;

import com.efun.core.callback.EfunPayCallBack;

public class EfunPayEntity {
	private EfunPayCallBack efunCallBack;
	private String creditId;
	private String payMoney;
	private String payType;
	private String productId;
	private String remark;
	private String roleId;
	private String roleLevel;
	private String roleName;
	private String serverCode;
	private String userId;

	public EfunPayCallBack getEfunCallBack() {
		return efunCallBack;
	}

	public void setEfunCallBack(EfunPayCallBack efunCallBack) {
		this.efunCallBack = efunCallBack;
	}

	public void setCreditId(String creditId) {
		this.creditId = creditId;
	}

	public String getPayMoney() {
		return payMoney;
	}

	public void setPayMoney(String payMoney) {
		this.payMoney = payMoney;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setServerCode(String serverCode) {
		this.serverCode = serverCode;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
