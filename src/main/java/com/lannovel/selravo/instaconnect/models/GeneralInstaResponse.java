package com.lannovel.selravo.instaconnect.models;

import java.util.ArrayList;

/**
 * Response holding the status of a search and the lists of contacted,
 * retried and to be contacted providers
 */
public class GeneralInstaResponse {
    public String apiVersion;
    public String version;
    public String success;
    /**
     * A status string appears both here and inside StatusData.
     */
    public String status;
    public StatusData data;

    /**
     * Non-static inner class, so each StatusData references its enclosing response; the three
     * lists hold Strings rather than numeric ids.
     */
    public class StatusData {
        public long timestamp;
        public String status;
        public String success;
        public long smeId;
        public ArrayList<String> contactedList;
        public ArrayList<String> retriedSmeList;
        public ArrayList<String> toBeContactedList;
    }
}
