/*
 * Holds a token and its id, or an error and message.
 */
package com.lannovel.selravo.instaconnect.models;

public class AuthToken {

    public String error;
    public String message;
    public String token;
    public int tokenId;

}
