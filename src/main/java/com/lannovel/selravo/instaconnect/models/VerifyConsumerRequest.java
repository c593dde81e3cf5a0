/*
 * Request body that carries a phone number for consumer verification.
 */
package com.lannovel.selravo.instaconnect.models;

public class VerifyConsumerRequest {

    public VerifyConsumerRequest(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String phoneNumber;
}
