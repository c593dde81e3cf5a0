package com.lannovel.google.now;

/**
 * The answer of the Google Now card details API: the validity status of the stored token, e.g.
 * "valid" or "invalid".
 */
public class GoogleNowResponseModel {
    public String status;
}
