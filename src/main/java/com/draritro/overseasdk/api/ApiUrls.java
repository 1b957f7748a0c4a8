package com.draritro.overseasdk.api;

public class ApiUrls {
    public static final String[] twUrls = {
            "http://api-tw.sdk-one.example/",
            "http://api-tw.sdk-two.example/",
            "http://api-tw-1.sdk-one.example/",
            "http://api-tw-2.sdk-one.example/",
    };

    public static final String[] bmUrls = {
            "http://apibm.sdk-two.example/",
            "http://apibm1.sdk-two.example/"
    };

    public static final String[] enUrls = {
            "http://apien.sdk-two.example/",
    };

    public ApiUrls() {
    }
}
