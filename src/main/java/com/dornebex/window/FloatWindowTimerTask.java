package com.dornebex.window;

import android.os.Message;

import java.util.TimerTask;

final class FloatWindowTimerTask extends TimerTask {
	
	private FloatWindowService service;

	FloatWindowTimerTask(FloatWindowService service) {
		this.service = service;
	}

	@Override
	public final void run() {
		
		Message localMessage = new Message();
		localMessage.what = 1001;
		localMessage.obj = System.currentTimeMillis();
		service.handler.sendMessage(localMessage);
	}
}
