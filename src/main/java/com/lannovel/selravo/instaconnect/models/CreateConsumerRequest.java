/*
 * Carries a phone number, name, email id and create mode for creating a consumer, all set through
 * the constructor.
 */
package com.lannovel.selravo.instaconnect.models;

public class CreateConsumerRequest {

    public CreateConsumerRequest(String phoneNumber, String name, String dEmailId, int createMode) {
        super();
        this.phoneNumber = phoneNumber;
        this.name = name;
        this.dEmailId = dEmailId;
        this.createMode = createMode;
    }

    public String phoneNumber;
    public String name;
    public String dEmailId;
    public int createMode;

}
