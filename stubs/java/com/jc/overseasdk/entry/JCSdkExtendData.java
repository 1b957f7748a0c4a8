// Stand-in for the JC overseas SDK's com.jc.overseasdk.entry.JCSdkExtendData (role data reported to the SDK).
package com.jc.overseasdk.entry;

public class JCSdkExtendData {
	private String roleId;
	private String roleLevel;
	private String roleName;
	private String serverId;
	private String serverName;
	private String userMoney;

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

	@Override
	public String toString() {
		return "role " + roleId + " (" + roleName + ", level " + roleLevel + ") on server " + serverId + " " + serverName + ", money " + userMoney;
	}
}
