/*
 * Timer tick that posts message 1001, with the current time in milliseconds as obj, to
 * service.handler. The countdown therefore runs on that handler's thread, not the Timer's.
 */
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
		
		Message message = new Message();
		message.what = 1001;
		message.obj = System.currentTimeMillis();
		service.handler.sendMessage(message);
	}
}
