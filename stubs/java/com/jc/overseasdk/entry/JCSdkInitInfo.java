// Stand-in for the JC overseas SDK's com.jc.overseasdk.entry.JCSdkInitInfo (init parameters).
package com.jc.overseasdk.entry;

import java.util.List;

public class JCSdkInitInfo {
	public List listProductIds;
	public String googleLoginKey;
	public String googlePaykey;
	public String serviceUrl;

	private boolean debug;
	private int fromId3k;
	private boolean landScape;
	private String launcherActivity;
	private int location;
	private boolean mmPay;
	private String productName;
	private int rate;

	public void setDebug(boolean debug) {
		this.debug = debug;
	}

	public void setFromId3k(int fromId3k) {
		this.fromId3k = fromId3k;
	}

	public void setLandScape(boolean landScape) {
		this.landScape = landScape;
	}

	public void setLauncherActivity(String launcherActivity) {
		this.launcherActivity = launcherActivity;
	}

	public void setLocation(int location) {
		this.location = location;
	}

	public void setMMPay(boolean mmPay) {
		this.mmPay = mmPay;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setRate(int rate) {
		this.rate = rate;
	}
}
