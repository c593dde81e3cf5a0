/*
 * Exposes a verification number, template and sender id through getData and the getters of the
 * nested class.
 */
package com.lannovel.selravo.instaconnect.models;

/**
 * Holds the response values for consumer verification details
 */
public class PreverificationDetails {

    /**
     * Only success is public; apiVersion and data stay private, and data is reachable through
     * getData.
     */
    public boolean success;
    private String apiVersion;
    private VerificationData data;

    public class VerificationData {
        private String verificationNumber;
        private String template;
        private String senderId;

        public String getSenderId() {
            return senderId;
        }

        public String getTemplate() {
            return template;
        }

        public String getVerificationNumber() {
            return verificationNumber;
        }
    }

    /**
     * Returns null if the data field was never set.
     */
    public VerificationData getData() {
        return data;
    }

}
