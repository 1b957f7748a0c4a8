package com.jalbetro.utils.task;

import java.io.File;

public interface RequestFileCallBack {
	public void getRequestResult(File file);
}
