/*
 * Wraps a list of phone numbers inside a data object, with success and version strings.
 */
package com.lannovel.selravo.instaconnect.models;

import java.util.ArrayList;

public class ExotelPhoneNumbers {

    public String success;
    public String apiVersion;
    public ExotelPhoneNumbersData data;

    public class ExotelPhoneNumbersData {
        public ArrayList<String> phoneNumbers;
    }

}
