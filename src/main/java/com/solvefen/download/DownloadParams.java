/*
 * Carries the settings for one download: source URL, target directory, package name, display name,
 * start position, rate and notification id. It is Serializable, so the whole object can be stored
 * or passed as one value. The two constructors fill different fields, so callers must check which
 * ones are set.
 */
package com.solvefen.download;

import java.io.File;
import java.io.Serializable;

public class DownloadParams implements Serializable{
	private static final long serialVersionUID = 8578764260763320162L;
	public static final String NAME = "DownloadParams";
	public String url;
	public String packageName = "null";
	public String notifyFileName;
	public long rate;
	public int startPos;
	public File fileDir;
	public int notificationID;
	public String filename;
	
	public DownloadParams(int startPos,String url,String notifyFileName,
			String packageName,File fileDir) {
		this.startPos = startPos;
		this.url = url;
		this.notifyFileName = notifyFileName;
		this.packageName = packageName;
		this.fileDir = fileDir;
		this.rate = 0;
		// The saved file name defaults to the package name, and setFilename can replace it later.
		this.filename = packageName;
	}
	
	/**
	 * This shorter form leaves startPos and rate at 0, and notifyFileName and filename at null.
	 */
	public DownloadParams(String url, String packageName, File path) {
		this.url = url;
		this.fileDir = path;
		this.packageName = packageName;
	}
	public String getFilename() {
		return filename;
	}
	public void setFilename(String filename) {
		this.filename = filename;
	}
	public long getRate() {
		return rate;
	}
	public void setRate(long rate) {
		this.rate = rate;
	}
	public int getNotificationID() {
		return notificationID;
	}
	public void setNotificationID(int notificationID) {
		this.notificationID = notificationID;
	}
}
