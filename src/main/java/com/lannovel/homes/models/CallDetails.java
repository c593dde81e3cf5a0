package com.lannovel.homes.models;

/**
 * The contact details of a seller, as the user-contact-details call returns them.
 */
public class CallDetails {

    private int statusCode;
    private String message;
    private Data data;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        private ContactDetailsResponse getUserContactDetailsApplicationResponse;

        public ContactDetailsResponse getGetUserContactDetailsApplicationResponse() {
            return getUserContactDetailsApplicationResponse;
        }
    }

    public static class ContactDetailsResponse {

        private ContactInfo contactInfo;

        public ContactInfo getContactInfo() {
            return contactInfo;
        }
    }

    public static class ContactInfo {

        private String mobile;
        private String email;

        public String getMobile() {
            return mobile;
        }

        public String getEmail() {
            return email;
        }
    }
}
