package com.draritro.overseasdk.entry;

/**
 * 悬浮按钮的位置
 */
public class CommonLocation {
	/**
	 * 左上角
	 */
	public static final int LOCATION_LEFT_TOP = 0;
	/**
	 * 左中间
	 */
	public static final int LOCATION_LEFT_CENTER_VERTICAL = 1;
	/**
	 * 左下角
	 */
	public static final int LOCATION_LEFT_BOTTOM = 2;
	/**
	 * 右上角
	 */
	public static final int LOCATION_RIGHT_TOP = 3;
	/**
	 * 右边中间
	 */
	public static final int LOCATION_RIGHT_CENTER_VERTICAL = 4;
	/**
	 * 右下角
	 */
	public static final int LOCATION_RIGHT_BOTTOM = 5;
	/**
	 * 顶部水平中间
	 */
	public static final int LOCATION_CENTER_HORIZONTAL_TOP = 6;
	/**
	 * 底部水平中间
	 */
	public static final int LOCATION_CENTER_HORIZONTAL_BOTTOM = 7;
}
