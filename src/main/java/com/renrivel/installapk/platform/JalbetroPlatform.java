/*
 * Routes an in-game purchase either to the game's own billing or to a separate wallet app.
 * jalbetroInitGoogleBill runs first: it asks the server for wallet settings, which JsonUtil keeps,
 * and sets useWallet and isGameFlag from the reply. jalbetroGoogleBill then reads useWallet. When
 * it is false, the callback's nativePurch runs. Otherwise the wallet app is downloaded and handed
 * to the installer if it is missing or older than the server's version code, or it is launched
 * with the order details when it is current. A single shared instance comes from getIntance.
 */
package com.renrivel.installapk.platform;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.renrivel.installapk.CallBack.GooglePurchPlugCallBack;
import com.renrivel.installapk.util.APKinfoUtil;
import com.renrivel.installapk.util.JsonUtil;
import com.renrivel.installapk.util.SHLog;
import com.jalbetro.utils.task.RequestCallBack;
import com.jalbetro.utils.task.RequestFileCallBack;
import com.jalbetro.utils.task.JalbetroCommandExecute;
import com.jalbenex.payment.util.SignUtil;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class JalbetroPlatform
{
    public static int isStartWallet=0;
	/**
	 * Set once a wallet download finishes; later purchases then skip the downloading callback.
	 */
	public boolean isdownload=false;
	private String channelId;

	private String gameid;
	/**
	 * Stays false until a server reply allows the wallet; while it is false every purchase goes to
	 * native billing.
	 */
	public boolean useWallet=false;
	/**
	 * Set from the server reply: true when the game switch is off, or when the server's game
	 * version code matches the installed one.
	 */
	public boolean isGameFlag=false;

	/**
	 * Created lazily by getIntance and shared by all callers.
	 */
	public static JalbetroPlatform platform=null;
	private GooglePurchPlugCallBack googlePurchPlugCallBack;

    public GooglePurchPlugCallBack getGooglePurchPlugCallBack() {
        return googlePurchPlugCallBack;
    }

    public void setGooglePurchPlugCallBack(GooglePurchPlugCallBack googlePurchPlugCallBack) {
        this.googlePurchPlugCallBack = googlePurchPlugCallBack;
    }

    private JalbetroPlatform()
	{
	}
	/**
	 * Creates the instance on the first call and returns that same instance afterwards.
	 */
	public static JalbetroPlatform getIntance()
	{
		if(platform==null)
		{
			platform=new JalbetroPlatform();
		}
		return platform;
	}
	/**
	 * Stores the callback, then chooses native billing, a wallet download, or a wallet launch.
	 */
	public void jalbetroGoogleBill(final Context context, final GooglePurchPlugCallBack purchPlugCallBack, boolean isYatai,
                                   final double price, final String productId, final String orderNo, final String sdkOrderNo)
	{
        this.googlePurchPlugCallBack=purchPlugCallBack;
		if(!useWallet)
		{
			purchPlugCallBack.nativePurch();//系统
		}else{
			// Downloads when the wallet package is not installed or its installed version code is
			// below the server's.
			if (needsDownload(context, JsonUtil.getIntance().googleBean.getWallet_package_name()))
			{
				// After one finished download the downloading callback is no longer sent, but the
				// download below still runs.
				if(!isdownload)
				{
					purchPlugCallBack.downloading();
					SHLog.i("");
				}
				APKinfoUtil.getIntance().delete(context.getPackageName());
				JalbetroCommandExecute.getInstance().executeDownload(context, JsonUtil.getIntance().googleBean.getDownloadurl(), context.getPackageName(), new RequestFileCallBack()
				{
					@Override
					public void getRequestResult(File file)
					{
						SHLog.i(""+JsonUtil.getIntance().googleBean.getDownloadurl());
					    isdownload=true;
					    purchPlugCallBack.installing();
					    SHLog.i("");
	                    // Opens the system installer for the downloaded file through an
	                    // ACTION_VIEW intent with the package-archive MIME type.
	                    Intent intent=new Intent(Intent.ACTION_VIEW);
						intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
						context.startActivity(intent);
					}
				});
			}
			else
			{
				// The order details travel to the wallet as intent extras; the isYatai flag is
				// stored under an empty key.
				Bundle bundle=new Bundle();
				bundle.putDouble("price", price);
				bundle.putString("productId", productId);
				bundle.putString("orderNo", orderNo);
				bundle.putString("sdkOrderNo", sdkOrderNo);
				bundle.putBoolean("", isYatai);
				Intent mIntent =new Intent();
				mIntent.putExtras(bundle);
				String wallet_package_name=JsonUtil.getIntance().googleBean.getWallet_package_name();
				// Targets a fixed component class inside the wallet package named by the server
				// reply.
				ComponentName comp = new ComponentName(wallet_package_name,"com.renrivel.funs.googlebilling");
				mIntent.setComponent(comp);  
				mIntent.setAction("android.intent.action.VIEW");
				context.startActivity(mIntent);
				SHLog.i("price:"+price+"\n"+"productId:"+productId+"\n"+"orderNo:"+orderNo+""
						+sdkOrderNo+""+isYatai+"\n");
			}
		}
	}
	/**
	 * Builds the signed google_wallet.php request and sets useWallet and isGameFlag when the reply
	 * arrives; until then both keep their earlier values.
	 */
	public void jalbetroInitGoogleBill(final Context context,final String username,boolean isdebug, boolean isYatai,String channel_id,String game_id)
	{
		String baseurl;
		// isYatai selects which of two server hosts is queried.
		if(isYatai) {
			baseurl="https://admin.platform.example/api/google_wallet.php?";
		}else
		{
		   baseurl="https://sdk.platform.example/api/google_wallet.php?";
		}
		// Sets SHLog's static debug flag from the caller's isdebug argument.
		SHLog.isDebug=isdebug;
		channelId = channel_id;
        gameid=game_id;
        String pkgname = context.getPackageName();
        // The signature is an MD5 of a constant prefix, the game id and the package name, which
        // are the same two values sent as query parameters.
        String sign = SignUtil.md5("SIGN_SALT_PLACEHOLDER" + gameid + pkgname);
		StringBuffer sb = new StringBuffer();
		sb.append(baseurl);
		sb.append("game_code=" + gameid);
		sb.append("&package_name=" + pkgname);
		sb.append("&sign=" + sign);
        SHLog.e("google_wallet.php request:" + sb.toString());
		JalbetroCommandExecute instance = JalbetroCommandExecute.getInstance();

		instance.executeGet(context,sb.toString(), new RequestCallBack()
		{
			@Override
			public void getRequestResult(String result)
			{
				// JsonUtil parses the reply into its shared googleBean and its static code; later
				// purchases read that bean.
				JsonUtil.getIntance().getJsonBean(result);
				// Only code 0 updates the flags; any other reply leaves useWallet and isGameFlag
				// unchanged.
				if (JsonUtil.code==0)
				{
					// With the tapfun switch at 1, the wallet is limited to usernames listed in
					// the name field, split on '|'; for example, "a|b" allows only "a" and "b".
					// Any other switch value enables the wallet for everyone.
					if (JsonUtil.getIntance().getGoogleBean().getTapfunSwitch()==1)
					{
						SHLog.i(""+JsonUtil.getIntance().googleBean.getName());
						String[] paraStr = JsonUtil.getIntance().googleBean.getName().split("\\|");
						useWallet=false;
						for (String temp : paraStr) {
							if (temp.equals(username)) {
								useWallet = true;
								break;
							}
						}
					} else {
						useWallet = true;
					}
					// With the game switch at 1, isGameFlag is true only when the server's game
					// version code equals the installed game's version code; otherwise it is set
					// to true.
					if (JsonUtil.getIntance().getGoogleBean().getGame_switch()==1)
					{
						SHLog.i(""+JsonUtil.getIntance().googleBean.getName());

						JsonUtil.getIntance().googleBean.getName().split("\\|");
		        		int gameversioncode = JsonUtil.getIntance().googleBean.getGameVersionCode();
		        		int tapfunversioncode = APKinfoUtil.getIntance().getAPPVersionCodeFromAPP(context, context.getPackageName());
		        		isGameFlag = false;
		        		if (gameversioncode == tapfunversioncode) {
		        			isGameFlag = true;
		        		}
					} else {
						isGameFlag = true;
					}
				}
			}
		});
	}
	/**
	 * Returns true when the package is missing or its installed version code is lower than the
	 * server's; for example, local 5 and remote 7 give true, while local 7 gives false.
	 */
	public boolean needsDownload(Context context,String currentPackageName){
		boolean flag=false;
		SHLog.i(""+currentPackageName);
		if(APKinfoUtil.getIntance().isPkgInstalled(context,currentPackageName)){
			SHLog.i(""+currentPackageName);
			long localversion=APKinfoUtil.getIntance().getAPPVersionCodeFromAPP(context,currentPackageName);
			// Reads the version code from the last server reply parsed by jalbetroInitGoogleBill.
			long remoteversion=JsonUtil.getIntance().googleBean.getVersionCode();
			SHLog.i(""+localversion+"  "+remoteversion); 
			if(localversion<remoteversion){
					SHLog.i("");flag=true;
			}
		}else flag=true;
		return flag;
	}

	public boolean getGameFlag() {
		return isGameFlag;
	}

	/**
	 * Returns true when targetStr equals one '|'-separated entry of longStr; a null or blank value
	 * on either side gives false.
	 */
	private boolean isContains(String longStr, String targetStr) {
		if (longStr == null || "".equals(longStr.trim()) 
				|| targetStr == null || "".equals(targetStr.trim())) {
			return false;
		}
		
		String[] longStrArray = longStr.split("\\|");
		
		if (longStrArray == null || longStrArray.length <= 0) {
			return false;
		}
		
		List<String> longStrList = Arrays.asList(longStrArray);
		if (longStrList == null) {
			return false;
		}
		
		if (longStrList.contains(targetStr)) {
			return true;
		}
		return false;
	}
}
