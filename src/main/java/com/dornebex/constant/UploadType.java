package com.dornebex.constant;

/** uploadUserInfo 的上报类型 (103: 角色升级，由游戏直接传入) */
public class UploadType {
	public static final int CREATEROLE = 101;
	public static final int ENTERGAME = 102;
}
