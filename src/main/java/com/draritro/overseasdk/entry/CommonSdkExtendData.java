/*
 * Mutable holder for role and server details, VIP level, user money and an integer extend type,
 * with plain getters and setters. String fields start as empty strings rather than null, and
 * extendType starts at 0, the int default.
 */
package com.draritro.overseasdk.entry;

public class CommonSdkExtendData {
	/**
	 * 扩展数据类型
	 */
	private int extendType;

	/**
	 * Because of the empty-string defaults, getters return "" until set, but a setter passed null
	 * stores null.
	 */
	private String roleId = "";
	private String roleName = "";
	private String roleLevel = "";
	private String serverName = "";
	private String serverId = "";
	
	/**
	 * 角色VIP
	 */
	private String vipLevel = "";

	private String userMoney = "";

	public int getExtendType() {
		return extendType;
	}

	public String getRoleId() {
		return roleId;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public String getRoleName() {
		return roleName;
	}

	/**
	 * Reads serverName despite the different spelling; the matching setter is setServerName.
	 */
	public String getServceName() {
		return serverName;
	}

	public String getServerId() {
		return serverId;
	}

	public String getUserMoney() {
		return userMoney;
	}

	public String getVipLevel() {
		return vipLevel;
	}

	public void setExtendType(int extendType) {
		this.extendType = extendType;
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

	public void setServerId(String serverId) {
		this.serverId = serverId;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public void setUserMoney(String userMoney) {
		this.userMoney = userMoney;
	}

	public void setVipLevel(String vipLevel) {
		this.vipLevel = vipLevel;
	}

	@Override
	public String toString() {
		// Leaves out extendType and vipLevel, and prints serverName and serverId under the keys
		// servceName and servceId.
		return "CommonSdkExtendData [roleId=" + roleId + ", roleName="
				+ roleName + ", roleLevel=" + roleLevel + ", servceName="
				+ serverName + ", servceId=" + serverId + ", userMoney="
				+ userMoney + "]";
	}

}
