/*
 * Outer wrapper whose only key, getEntityDetailsResponse, holds the GetEntityDetailsResponse_
 * body, so callers read getGetEntityDetailsResponse() and then its EntityResponse and MetaData,
 * checking each step for null.
 */
package com.lannovel.ui.snbv3.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetEntityDetailsResponse {

    @SerializedName("getEntityDetailsResponse")
    @Expose
    private GetEntityDetailsResponse_ getEntityDetailsResponse;

    public GetEntityDetailsResponse_ getGetEntityDetailsResponse() {
        return getEntityDetailsResponse;
    }

    public void setGetEntityDetailsResponse(GetEntityDetailsResponse_ getEntityDetailsResponse) {
        this.getEntityDetailsResponse = getEntityDetailsResponse;
    }

}
