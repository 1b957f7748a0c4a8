package com.jalbetro.utils.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.jalbetro.utils.http.HttpRequestUtil;

public class JalbetroRequestTask extends AsyncTask<String, Integer, String>{

	private String TAG = "JalbetroRequestTask";
	
	private String jalbetroResult;
	// this request's own values, taken when it is made: the next request overwrites RequestParam's
	private String httpRequest = RequestParam.HttpRequest;
	private String url = RequestParam.getInstance().getUrl();
	private RequestCallBack requestCallBack = RequestParam.getInstance().getRequestCallBack();
	
	private ProgressDialog progress;
	private Context mContext;
	
	public JalbetroRequestTask(Context context){
		this.mContext = context;
	}
	
	 @Override
	 protected void onProgressUpdate(Integer... values)
     {
         super.onProgressUpdate(values);
     }
	
	@Override
	protected String doInBackground(String... params) {
		if(httpRequest.equals(JalbetroCommandExecute.HTTPPOST)){
			jalbetroResult = HttpRequestUtil.getInstance().HttpPost(url);
		}else{
			jalbetroResult = HttpRequestUtil.getInstance().HttpGet(url);
		}
		return null;
	}
	
	@Override
    protected void onPostExecute(String result) {
         super.onPostExecute(result);
         Log.i(TAG, "onPostExecute=========,result:"+jalbetroResult);
         requestCallBack.getRequestResult(jalbetroResult);
    }
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progress = new ProgressDialog(mContext);
    }

}
