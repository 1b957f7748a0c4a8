/*
 * Holds the result of an event, one of the constants 100 to 103, and writes it by hand as JSON
 * text.
 */
package com.draritro.overseasdk.entry;

import org.json.JSONObject;

public class SpecialEntry {
    public static final int JOYCRIT_ENVETN_SHARE = 100;
    public static final int JOYCRIT_ENVETN_LIKE = 101;
    public static final int JOYCRIT_ENVETN_INVITE = 102;
    public static final int EFUN_EVENT_SHARE = 103;

    public String message = "";

    /** 是否结束*/
    public boolean isFinish;

    /**事件*/
    public int event;

    /**渠道号*/
    public int platformChanleId;

    @Override
    public String toString() {
        // Numbers and booleans are written as quoted strings: event 100 and isFinish true give
        // "event":"100" and "isFinish":"true". Only message goes through JSONObject.quote for
        // escaping.
        return "{" +
                "\"isFinish\":\"" + isFinish + "\", "+
                "\"event\":\"" + event + "\", "+
                "\"platformChanleId\":\"" + platformChanleId + "\"" +
                ",\"message\" : " + JSONObject.quote(message) +
                '}';
    }
}
