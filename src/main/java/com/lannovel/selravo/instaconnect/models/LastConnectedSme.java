/*
 * Holds the latest provider details for a search, with its status, its contacted, retried and
 * to-be-contacted lists, and flags for a shared contact and a provider hangup.
 */
package com.lannovel.selravo.instaconnect.models;

import java.util.ArrayList;

/**
 * Details of the last connected sme and the state of the search
 */
public class LastConnectedSme {
    public String success;
    public String apiVersion;
    public LastConnectedSmeData data;


    public class LastConnectedSmeData {
        public long timestamp;
        public ArrayList<SmeProvider> lastSmeDetails;
        public Status status;
        public ArrayList<String> contactedList;
        public ArrayList<String> retriedSmeList;
        public ArrayList<String> toBeContactedList;
        public boolean shareContact;
        public boolean smeHangup;

        public LastConnectedSmeData() {
        }
    }

    /**
     * Each status carries an int code from 0 to 6 in declaration order, for example PAUSED is 2.
     */
    public enum Status {
        CREATED(0), RUNNING(1), PAUSED(2), FINISHED(3), ARCHIVED(4), WAITING_ON_USERINPUT(5), PREPARING_TO_PAUSE(
                6);

        private final int status;

        Status(int status) {
            this.status = status;
        }

        /**
         * Being private, this getter can only be called inside LastConnectedSme.
         */
        private int getStatus() {
            return status;
        }
    }
}
