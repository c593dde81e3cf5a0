/*
 * Holds settings from a response: a map of feedback strings for shared contacts, a start and end
 * time window, and a set of phone numbers.
 */
package com.lannovel.selravo.instaconnect.models;

import java.util.HashMap;
import java.util.Set;

public class InstaconnectConstant {
    public String success;
    public String apiVersion;
    public InstaConstant data;

    public class InstaConstant {
        public HashMap<String, String> shareContactfeedback;
        public WindowMapTime windowMap;
        public Set<String> phoneNumbers;
    }

    public class WindowMapTime {
        public int startTime;
        public int endTime;
    }
}
