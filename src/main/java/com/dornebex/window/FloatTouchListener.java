/*
 * Lets the finger drag the float button. On down and move, the window position follows the touch
 * point. On up, x goes back to 0. After every event, the layout is pushed to the WindowManager.
 */
package com.dornebex.window;

import android.view.MotionEvent;
import android.view.View;

/**
 * 悬浮框的按钮监听
 * 
 */
final class FloatTouchListener implements View.OnTouchListener {

	private FloatWindowService floatService;

	FloatTouchListener(FloatWindowService fs) {
		floatService = fs;
	}

	@Override
	public final boolean onTouch(View v, MotionEvent event) {
		FloatWindowService.restartTimer(floatService, 1, 2);

		if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
			// 获取相对屏幕的坐标，即以屏幕左上角为原点
			int x = (int)event.getRawX() - floatService.floatButton.getMeasuredWidth() / 2;
			// Subtracting half the measured size centers the button under the finger; for example,
			// rawX 300 with width 80 gives x 260.
			int y = (int)event.getRawY() - floatService.floatButton.getMeasuredHeight() / 2;
			floatService.layoutParams.x = x;
			// y is lifted a further 25 pixels above the centered position.
			floatService.layoutParams.y = y - 25;
		}

		if (event.getAction() == MotionEvent.ACTION_UP) {
			// On release only x is reset to 0; y keeps the dragged value.
			floatService.layoutParams.x = 0;
		}

		// 刷新
		floatService.windowManager.updateViewLayout(FloatWindowService.floatLayout, floatService.layoutParams);

		// Returning false leaves the event unconsumed, so the view can still report the tap to its
		// click listener.
		return false;
	}
}
