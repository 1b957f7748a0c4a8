package com.jalbetro.utils.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.jalbetro.utils.http.HttpRequestUtil;

public class JalbetroRequestTask extends AsyncTask<String, Integer, String>{

	private String TAG = "JalbetroRequestTask";
	
	private String jalbetroResult;
	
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
	protected String doInBackground(String... arg0) {
		if(RequestParam.HttpRequest.equals("HTTPPOST")){
			jalbetroResult = HttpRequestUtil.getInstance().HttpPost(RequestParam.getInstance().getUrl());
		}else{
			jalbetroResult = HttpRequestUtil.getInstance().HttpGet(RequestParam.getInstance().getUrl());
		}
		return null;
	}
	
	@Override
    protected void onPostExecute(String result) {
         super.onPostExecute(result);
         Log.i(TAG, "onPostExecute=========,result:"+jalbetroResult);
         RequestParam.getInstance().getRequestCallBack().getRequestResult(jalbetroResult);
    }
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progress = new ProgressDialog(mContext);
    }

}
