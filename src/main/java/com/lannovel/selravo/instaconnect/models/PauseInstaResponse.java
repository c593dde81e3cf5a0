package com.lannovel.selravo.instaconnect.models;

/**
 * Response holding the status and search id of a paused or resumed search
 */
public class PauseInstaResponse {
    public String version;
    public String success;
    /**
     * errorcode and error sit at top level beside data.
     */
    public String errorcode;
    public String error;
    public PauseData data;

    public class PauseData {
        public String status;
        public String searchId;
    }
}
