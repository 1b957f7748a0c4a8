package com.jalbenex.payment.util;

import java.util.Comparator;
import java.util.Map;

/**
 * Orders parameters by name, the order their values are signed in.
 */
public final class EntryComparator implements Comparator<Map.Entry<String, String>> {

    @Override
    public int compare(Map.Entry<String, String> first, Map.Entry<String, String> second) {
        return first.getKey().compareTo(second.getKey());
    }
}
