package com.renrivel.installapk.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;

public class APKinfoUtil {
	public static APKinfoUtil apKinfoUtil;
	public Context context;
	private String apkPath;
	public PackageManager pm;
	

	private APKinfoUtil() {}

	public static APKinfoUtil getIntance() {
		if (apKinfoUtil == null) {
			apKinfoUtil = new APKinfoUtil();
		}
		return apKinfoUtil;
	}

	public void init(Context mContext, String packageName) {
		context = mContext;
		pm = context.getPackageManager();
		File file = new File(Environment.getExternalStorageDirectory(),
				"/googleWallet/" + packageName+".apk");
		if (!file.exists()) {
			SHLog.i("SD\u00fb\ufffd\u0438\ufffd\u00b7\ufffd\ufffd");
			return;
		}
		apkPath = file.getAbsolutePath(); // 保存的地址
	}

	// //////////////////////////////////////得到包名
	public String getPackageName() {
		String packageName = null;
		PackageInfo info = pm.getPackageArchiveInfo(apkPath,
				PackageManager.GET_ACTIVITIES);
		if (info != null) {
			packageName = info.packageName; // 得到包名
		}
		return packageName;
	}

	// ///////////////获取版本名字
	public String getVersionName() {
		String versionName = null;
		PackageInfo info = pm.getPackageArchiveInfo(apkPath,
				PackageManager.GET_ACTIVITIES);
		if (info != null) {
			versionName = info.versionName;
		}
		return versionName;
	}

	// / 版本号
	public long getVersionCode() {
		long versionCode = 1;
		PackageInfo info = pm.getPackageArchiveInfo(apkPath,
				PackageManager.GET_ACTIVITIES);
		if (info != null) {
			versionCode = info.versionCode;
		}
		return versionCode;
	}

	// /////////////////////////
	public boolean isPkgInstalled(Context context, String packageName) {
		ApplicationInfo pi = null;
		if (packageName != null && !"".equals(packageName)) {
			try {
				pi = context.getPackageManager().getApplicationInfo(packageName,
						0);
			} catch (PackageManager.NameNotFoundException e) {
			}
		}
		return pi != null;
	}

	// ////默认返回当前安装的apk的版本号
	public int getAPPVersionCodeFromAPP(Context ctx,String packageName) {
		PackageManager packageManager = ctx.getPackageManager();
		PackageInfo packageInfo;
		int currentVersionCode = 0;
		try {
			packageInfo = packageManager.getPackageInfo(packageName, 0);
			String appVersionName = packageInfo.versionName; // 版本名
			currentVersionCode = packageInfo.versionCode; // 版本号
			System.out.println(currentVersionCode + " " + appVersionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return currentVersionCode;
	}
	//////////////在sdk卡中查找文件
	public boolean exist(String packageName){
		
		File file = new File(Environment.getExternalStorageDirectory(),
				"/googleWallet/" + packageName+".apk");
		if (!file.exists()) {
			SHLog.i("SD\u00fb\ufffd\u0438\ufffd\u00b7\ufffd\ufffd");
			return false;
		}else {
			return true;
		}
	}
	//////////////////////删除文件
	public void delete(String packageName){
		File file = new File(Environment.getExternalStorageDirectory(),
				"/googleWallet/" + packageName+".apk");
		if (!file.exists()) {
			SHLog.i("SD\u00fb\ufffd\u0438\ufffd\u00b7\ufffd\ufffd");
			return;
		}else {
			file.delete();
		}
	}
}
