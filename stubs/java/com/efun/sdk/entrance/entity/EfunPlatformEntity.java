// Stand-in for the Efun SDK's com.efun.sdk.entrance.entity.EfunPlatformEntity (role data reported to the platform).
package com.efun.sdk.entrance.entity;

public class EfunPlatformEntity {
	private String creditId;
	private String remark;
	private String roleId;
	private String roleLevel;
	private String roleName;
	private String serverCode;
	private String userId;
	private int platformStatu;

	public void setCreditId(String creditId) {
		this.creditId = creditId;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getRoleId() {
		return roleId;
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

	public String getServerCode() {
		return serverCode;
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

	public int getPlatformStatu() {
		return platformStatu;
	}

	public void setPlatformStatu(int platformStatu) {
		this.platformStatu = platformStatu;
	}
}
