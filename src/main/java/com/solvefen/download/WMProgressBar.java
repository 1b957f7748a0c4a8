package com.solvefen.download;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class WMProgressBar extends View {

	private float maxCount = 100f;
	private float currentCount = 0f;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public WMProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMaxCount(float maxCount) {
		this.maxCount = maxCount;
		invalidate();
	}

	public void setCurrentCount(float currentCount) {
		this.currentCount = currentCount > maxCount ? maxCount : currentCount;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		int height = getHeight();
		float radius = height / 2f;
		paint.setColor(Color.GRAY);
		canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
		float section = maxCount > 0 ? currentCount / maxCount : 0;
		if (section > 0) {
			paint.setColor(Color.rgb(0x33, 0xaa, 0x33));
			canvas.drawRoundRect(new RectF(0, 0, width * section, height), radius, radius, paint);
		}
	}
}
