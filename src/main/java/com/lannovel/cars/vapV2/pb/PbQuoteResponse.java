/*
 * The outer Gson wrapper: the JSON key "PbQuoteAPIResponse" fills quoteApiResponse, so a quote is
 * reached as response, then its API response, then its quote.
 */
package com.lannovel.cars.vapV2.pb;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PbQuoteResponse {

    /**
     * Gson matches keys case-sensitively, so this capitalised key must match the payload exactly.
     */
    @SerializedName("PbQuoteAPIResponse")
    @Expose
    private PbQuoteAPIResponse quoteApiResponse;

    public final PbQuoteAPIResponse getQuoteApiResponse() {
        return quoteApiResponse;
    }


}
