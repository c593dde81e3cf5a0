/*
 * Verification response with a success flag, error text and code, version, and the consumer's user
 * data including JWT details.
 */
package com.lannovel.selravo.instaconnect.models;

import com.lannovel.selravo.model.JWTResponse;

public class VerifyConsumerResponse {

    public boolean success;
    public String error;
    public String errorcode;
    public String version;
    public UserData data;

    public class UserData {
        /**
         * A boxed Long, so it can be null when no consumer id is returned.
         */
        public Long consumerId;
        public boolean verificationStatus;
        public JWTResponse.JWT jwtDetails;
    }
}
