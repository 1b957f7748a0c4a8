/*
 * Plain holder of five public String fields that start null, with no methods.
 */
package com.draritro.overseasdk.entry;

public class KKKNoticeEntry {
    public String id;
    public String title;
    public String content;
    public String url;
    public String btnText;

}
