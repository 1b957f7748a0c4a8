/*
 * Empty class with no fields or methods; instances carry no data.
 */
package com.draritro.overseasdk.entry;

public class CommonSdkLoginInfo {

}
