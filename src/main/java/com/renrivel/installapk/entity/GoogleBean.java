package com.renrivel.installapk.entity;

/** The google wallet settings answered by google_wallet.php (filled by JsonUtil). */
public class GoogleBean {
	private String downloadurl;
	private String name;
	private String packageName;
	private int tapfunSwitch;
	private int versionCode;
	private String wallet_package_name;
	private int game_switch;
	private int gameVersionCode;
	private String game_url;

	public String getDownloadurl() {
		return downloadurl;
	}
	public void setDownloadurl(String downloadurl) {
		this.downloadurl = downloadurl;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	public int getTapfunSwitch() {
		return tapfunSwitch;
	}
	public void setTapfunSwitch(int tapfunSwitch) {
		this.tapfunSwitch = tapfunSwitch;
	}
	public int getVersionCode() {
		return versionCode;
	}
	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}
	public String getWallet_package_name() {
		return wallet_package_name;
	}
	public void setWallet_package_name(String wallet_package_name) {
		this.wallet_package_name = wallet_package_name;
	}
	public int getGame_switch() {
		return game_switch;
	}
	public void setGame_switch(int game_switch) {
		this.game_switch = game_switch;
	}
	public int getGameVersionCode() {
		return gameVersionCode;
	}
	public void setGameVersionCode(int gameVersionCode) {
		this.gameVersionCode = gameVersionCode;
	}
	public String getGame_url() {
		return game_url;
	}
	public void setGame_url(String game_url) {
		this.game_url = game_url;
	}
}
