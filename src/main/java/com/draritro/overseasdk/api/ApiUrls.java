/*
 * Holds the fixed lists of server base URLs, grouped by channel, that the request client picks
 * from at random.
 */
package com.draritro.overseasdk.api;

public class ApiUrls {
    /**
     * Each entry ends with a slash so query strings can be appended directly.
     */
    public static final String[] twUrls = {
            "https://api-tw.sdk-one.example/",
            "https://api-tw.sdk-two.example/",
            "https://api-tw-1.sdk-one.example/",
            "https://api-tw-2.sdk-one.example/",
    };

    public static final String[] bmUrls = {
            "https://apibm.sdk-two.example/",
            "https://apibm1.sdk-two.example/"
    };

    public static final String[] enUrls = {
            "https://apien.sdk-two.example/",
    };

    public ApiUrls() {
    }
}
