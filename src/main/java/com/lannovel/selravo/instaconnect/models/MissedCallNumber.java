/*
 * Holds phone numbers as a single string inside a data object.
 */
package com.lannovel.selravo.instaconnect.models;

public class MissedCallNumber {
    public String success;
    public String apiVersion;
    public PhoneNumberData data;

    public class PhoneNumberData {
        public String phoneNumbers;
    }
}
