package com.jalbetro.utils.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.jalbetro.utils.http.HttpRequestUtil;

import java.io.File;

public class DownloadFileTask extends AsyncTask<String, Integer, String>{

	private String TAG = "JalbetroRequestTask";
	
	private File jalbetroResult;
	private String url;
	private String packageName;
	// this download's own callback, taken when it is made: the next download overwrites RequestParam's
	private RequestFileCallBack requestFileCallBack = RequestParam.getInstance().getRequestFileCallBack();
	
	private ProgressDialog progress;
	private Context mContext;
	
	public DownloadFileTask(Context context,String url,String packageName){
		this.mContext = context;
		this.url = url;
		this.packageName = packageName;
	}
	
	 @Override
	 protected void onProgressUpdate(Integer... values)
     {
         super.onProgressUpdate(values);
     }
	
	@Override
	protected String doInBackground(String... params) {
		jalbetroResult = HttpRequestUtil.getInstance().downLoadFile(url,"googleWallet",packageName+".apk");
		return null;
	}
	
	@Override
    protected void onPostExecute(String result) {
         super.onPostExecute(result);
         Log.i(TAG, "onPostExecute=========,result:"+jalbetroResult);
         requestFileCallBack.getRequestResult(jalbetroResult);
    }
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		progress = new ProgressDialog(mContext);
    }

}
