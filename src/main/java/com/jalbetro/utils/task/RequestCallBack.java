package com.jalbetro.utils.task;

public interface RequestCallBack {
	public void getRequestResult(String result);
}
