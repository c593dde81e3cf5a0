/*
 * Declares static initializers in the outer class and in the nested SignatureCache, plus an empty
 * nested API_LIST interface; neither class exposes fields or methods.
 */
package com.lannovel.jobs.rest;

import java.text.SimpleDateFormat;
import java.util.HashMap;

public class RestHelper
{
    static
    {
        new SimpleDateFormat("yyyy-MM-dd");
        "0123456789abcdef".toCharArray();
    }

    public static class SignatureCache
    {
        static
        {
            new HashMap<>();
        }
    }

    public interface API_LIST
    {
    }
}
