/*
 * Gson model holding one string read from the JSON key decryptedToken, with a getter and setter.
 * The getter returns null when the reply lacks that key.
 */
package com.lannovel.models.decrypttoken;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    @Expose
    @SerializedName("decryptedToken")
    private String decryptedToken;

    /**
     * @return The decryptedToken
     */
    public String getDecryptedToken() {
        return decryptedToken;
    }

    /**
     * @param decryptedToken The decryptedToken
     */
    public void setDecryptedToken(String decryptedToken) {
        this.decryptedToken = decryptedToken;
    }

}
