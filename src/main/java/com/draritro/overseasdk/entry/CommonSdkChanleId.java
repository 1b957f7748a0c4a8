/*
 * Holds three integer channel constants with consecutive values from 1000 to 1002.
 */
package com.draritro.overseasdk.entry;

/**
 * 平台渠道ID
 */
public class CommonSdkChanleId {
	public static final int JOYCRIT = 1000;
    public static final int EFUN = 1001;
    public static final int JALBETRO = 1002;
}
