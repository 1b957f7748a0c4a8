package com.renrivel.installapk.util;

import android.text.TextUtils;
import android.util.Log;

import com.renrivel.installapk.entity.GoogleBean;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
	public static JsonUtil jsonUtil;
	public static int code;
	public static GoogleBean googleBean;
	
	
	public GoogleBean getGoogleBean() {
		return googleBean;
	}

	public void setGoogleBean(GoogleBean googleBean) {
		JsonUtil.googleBean = googleBean;
	}

	private JsonUtil() {
	}

	public static JsonUtil getIntance() {
		if (jsonUtil == null) {
			jsonUtil = new JsonUtil();
		}
		return jsonUtil;
	}
	public void getJsonBean(String result){
		try {
			if (!TextUtils.isEmpty(result)) {
				JSONObject job = new JSONObject(result);				
				GoogleBean bean = new GoogleBean();
				code = Integer.parseInt(job.optString("ret"));
				if (code==0) {
					String msg = job.optString("msg");
					JSONObject jobs = new JSONObject(msg);
					bean.setDownloadurl(jobs.optString("apk_url", ""));
					bean.setName(jobs.optString("uname", ""));		
					bean.setPackageName(jobs.optString("package_name", ""));
					bean.setTapfunSwitch(Integer.parseInt(jobs.optString("switch", "0")));
					bean.setVersionCode(jobs.optInt("version_code",0));
					Log.i("jalbetro", "wallet_package_name:"+jobs.optString("wallet_package_name"));
					bean.setWallet_package_name(jobs.optString("wallet_package_name", ""));
					bean.setGame_switch(Integer.parseInt(jobs.optString("game_switch","0")));
					bean.setGameVersionCode(jobs.optInt("game_version_code", 0));
					bean.setGame_url(jobs.optString("game_url"));
					setGoogleBean(bean);
				}			
				
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
}
