/*
 * Gson model of a product pack: type and variant strings, a numeric id, status text, and created
 * and updated values as longs, which read as 0 when missing.
 */
package com.lannovel.jobs.rest.models.applications;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Pack
{
    @SerializedName("productType")
    @Expose
    public String productType;
    @SerializedName("productVariant")
    @Expose
    public String productVariant;
    @SerializedName("packId")
    @Expose
    public long packId;
    @SerializedName("status")
    @Expose
    public String status;
    @SerializedName("createdDate")
    @Expose
    public long createdDate;
    @SerializedName("updateDate")
    @Expose
    public long updateDate;
}
