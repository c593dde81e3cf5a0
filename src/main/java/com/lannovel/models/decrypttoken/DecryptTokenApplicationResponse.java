package com.lannovel.models.decrypttoken;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The decrypt-token answer: its data holds the decrypted token. */
public class DecryptTokenApplicationResponse {

    @SerializedName("data")
    @Expose
    private Data data;

    public Data getData() {
        return data;
    }
}
