/*
 * Throttles refresh requests on an Android Handler so the listener's onRefresh runs a limited
 * number of times, not once per request.
 */
package com.solvefen.download;

import android.os.Handler;
import android.os.Message;

public class RefreshHandler extends Handler {
	
	private static final int REFRESH_MSG = 0x00;
	private boolean haveNext = false;
	private IRefreshListener listener;
	
	public void postRefreshRequst() {
		// While a refresh message is queued, further requests only set a flag, so messages never
		// stack up.
		if (hasMessages(REFRESH_MSG)) {
			haveNext = true;
		} else {
			sendEmptyMessageDelayed(REFRESH_MSG, 100);
		}
	}
	
	public void setOnResfreshListener(IRefreshListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == REFRESH_MSG) {
			// For example, three requests within 100 ms give one callback at 100 ms and another at
			// 1300 ms.
			if (haveNext) {
				haveNext = false;
				sendEmptyMessageDelayed(REFRESH_MSG, 1200);
			}
			if (listener != null) {
				listener.onRefresh();
			}
		}
	}
	
	public interface IRefreshListener {
		public void onRefresh();
	}
	
}
