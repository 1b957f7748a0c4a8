/*
 * Turns the asynchronous HTTP respond callback into onSuccess and onError, with a progress dialog
 * shown while the request runs. The constructor may show the dialog, and respond always dismisses
 * it before parsing. Status 200 with JSON holding ret and msg reaches onSuccess; any other status
 * or a bad body reaches onError.
 */
package com.dornebex.util;

import android.app.Activity;

import com.dornebex.progress.ProgressDialogHelper;
import com.renrivel.installapk.util.SHLog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Response抽象类
 * 对respond回调再次封装，加上对进度条dialog的显示与消失
 * 结果在该抽象类的onSuccess和onError中处理
 */
public abstract class ShHttpResponse implements AsyncHttp.OnAsyncResponse {
	
	public ShHttpResponse(Activity activity, String loadingMsg){
		// An empty loadingMsg means no dialog, and loadingMsg must not be null.
		if (!loadingMsg.equals("") && !activity.isFinishing())
			ProgressDialogHelper.show(activity, loadingMsg);
	}

	public abstract void onSuccess(int serverCode, String serverMsg);
	public abstract void onError(int errorCode, String errorMsg);
	
	@Override
	public void respond(String json, int responseCode, String responseMsg) {
		SHLog.i("code="+responseCode+";json="+json+";message="+responseMsg);
		// Dismissing before the branch closes the dialog on every outcome.
		ProgressDialogHelper.dismiss();
		if(responseCode == 200){
			try {
				JSONObject jsonObject = new JSONObject(json);		//根据json数据构造json对象
				int serverCode = jsonObject.getInt("ret");
				String serverMsg = jsonObject.getString("msg");
				onSuccess(serverCode, serverMsg);
			} catch (JSONException e) {
				// This passes the HTTP code, not ret, so a 200 body missing ret reports an error
				// with code 200.
				onError(responseCode, responseMsg);
				e.printStackTrace();
			}
		}else{
			//	返回非200，说明有错误出现
			onError(responseCode, responseMsg);
		}
	}

}
