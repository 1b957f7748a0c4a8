package com.jalbetro.utils.task;

public class RequestParam {

	private RequestCallBack requestCallBack;
	private RequestFileCallBack requestFileCallBack;
	private String url;
	public static String HttpRequest;
	private static RequestParam requestParam = null;
	
	public static RequestParam getInstance(){
		if(requestParam == null){
			requestParam = new RequestParam();
		}
		return requestParam;
	}
	
	public RequestFileCallBack getRequestFileCallBack() {
		return requestFileCallBack;
	}
	public void setRequestFileCallBack(RequestFileCallBack requestFileCallBack) {
		this.requestFileCallBack = requestFileCallBack;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public RequestCallBack getRequestCallBack() {
		return requestCallBack;
	}
	public void setRequestCallBack(RequestCallBack requestCallBack) {
		this.requestCallBack = requestCallBack;
	}
}
