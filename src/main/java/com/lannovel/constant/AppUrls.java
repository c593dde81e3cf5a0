package com.lannovel.constant;

public class AppUrls extends Production {

    /**
     * The API host of the build.
     */
    public static String baseUrl = BASE_URL;
}
