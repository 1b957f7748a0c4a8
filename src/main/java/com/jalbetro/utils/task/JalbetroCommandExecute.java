package com.jalbetro.utils.task;

import android.content.Context;

public class JalbetroCommandExecute {
	
	public static JalbetroCommandExecute commandExecute = null;
	private JalbetroCommandExecute(){
		
	}
	
	private RequestCallBack requestCallBack;
	private JalbetroRequestTask jalbetroRequestTask;
	
	public static String HTTPGET = "HTTPGET";
	public static String HTTPPOST = "HTTPPOST";
	
	public RequestCallBack getRequestCallBack() {
		return requestCallBack;
	}

	public void setRequestCallBack(RequestCallBack requestCallBack) {
		this.requestCallBack = requestCallBack;
	}

	public static JalbetroCommandExecute getInstance(){
		if(commandExecute == null){
			commandExecute = new JalbetroCommandExecute();
		}
		return commandExecute;
	}
	
	
	public void executeGet(Context context,String url,RequestCallBack callBack){
		RequestParam.HttpRequest = HTTPGET;
		RequestParam.getInstance().setUrl(url);
		RequestParam.getInstance().setRequestCallBack(callBack);
		jalbetroRequestTask = new JalbetroRequestTask(context);
		jalbetroRequestTask.execute();
	}
	
	public void executePost(Context context,String url,RequestCallBack callBack){
		RequestParam.HttpRequest = HTTPPOST;
		RequestParam.getInstance().setUrl(url);
		RequestParam.getInstance().setRequestCallBack(callBack);
		jalbetroRequestTask = new JalbetroRequestTask(context);
		jalbetroRequestTask.execute();
	}
	
	public void executeDownload(Context context,String url,String packageName,RequestFileCallBack fileCallBack){
		RequestParam.getInstance().setRequestFileCallBack(fileCallBack);
		DownloadFileTask downloadFileTask = new DownloadFileTask(context, url,packageName);
		downloadFileTask.execute();
	}
}
