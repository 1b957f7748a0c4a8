/*
 * Mutable holder of initialization settings exposed through plain getters and setters.
 * listProductIds is a public raw List with no accessor; it starts null and is read and written
 * directly.
 */
package com.draritro.overseasdk.entry;

import java.util.List;

/**
 * 初始化信息
 */
public class CommonSdkInitInfo {
	private String productName;
	private int rate;
	/**
	 * This is the only field with an explicit default, -1. Every other field takes the Java
	 * default of null, 0 or false.
	 */
	private int fromId3k = -1;
	private String launcherActivity;
	private boolean isLandScape;
	private int location;
	private boolean isMMPay;
	private boolean isTestDebug;
	
	/**
	 * 商品ID列表
	 */
	public List listProductIds;

	public int getFromId3k() {
		return fromId3k;
	}

	public String getLauncherActivity() {
		return launcherActivity;
	}

	public int getLocation() {
		return location;
	}

	public String getProductName() {
		return productName;
	}

	public int getRate() {
		return rate;
	}

	/**
	 * Reads isTestDebug; isDebug and setDebug are the only accessors for that private field.
	 */
	public boolean isDebug() {
		return isTestDebug;
	}
	public boolean isLandScape() {
		return isLandScape;
	}

	public boolean isMMPay() {
		return isMMPay;
	}

	public void setDebug(boolean isTestDebug) {
		this.isTestDebug = isTestDebug;
	}

	public void setFromId3k(int fromId3k) {
		this.fromId3k = fromId3k;
	}
	public void setLandScape(boolean isLandScape) {
		this.isLandScape = isLandScape;
	}

	public void setLauncherActivity(String launcherActivity) {
		this.launcherActivity = launcherActivity;
	}

	public void setLocation(int location) {
		this.location = location;
	}

	public void setMMPay(boolean isMMPay) {
		this.isMMPay = isMMPay;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setRate(int rate) {
		this.rate = rate;
	}
}
