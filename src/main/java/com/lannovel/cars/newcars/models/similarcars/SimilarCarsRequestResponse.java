/*
 * Gson model holding the "SimilarCarResponse" JSON array as a list of SimilarCarResponse entries.
 */
package com.lannovel.cars.newcars.models.similarcars;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SimilarCarsRequestResponse {

    /**
     * Initially an empty list, so a missing key reads back as empty; the getter exposes this same
     * list.
     */
    @SerializedName("SimilarCarResponse")
    @Expose
    private List<SimilarCarResponse> SimilarCarResponse = new ArrayList<SimilarCarResponse>();

    public List<SimilarCarResponse> getSimilarCarResponse() {
        return SimilarCarResponse;
    }

    public void setSimilarCarResponse(List<SimilarCarResponse> SimilarCarResponse) {
        this.SimilarCarResponse = SimilarCarResponse;
    }

}
