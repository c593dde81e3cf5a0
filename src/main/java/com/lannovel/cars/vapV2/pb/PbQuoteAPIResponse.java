/*
 * A Gson model that reads a JSON "quote" object into a PbQuote; getQuote returns null when the key
 * is absent.
 */
package com.lannovel.cars.vapV2.pb;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PbQuoteAPIResponse {

    @SerializedName("quote")
    @Expose
    private PbQuote quote;

    public final PbQuote getQuote() {
        return quote;
    }


}
