/*
 * Body of the details response, splitting it into the entity data and a MetaData object.
 */
package com.lannovel.ui.snbv3.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetEntityDetailsResponse_ {

    /**
     * These keys start with capitals, EntityResponse and MetaData, and Gson matches key names
     * case-sensitively, so the annotation strings must stay exactly as written.
     */
    @SerializedName("EntityResponse")
    @Expose
    private EntityResponse entityResponse;
    @SerializedName("MetaData")
    @Expose
    private MetaData metaData;

    public EntityResponse getEntityResponse() {
        return entityResponse;
    }

    public MetaData getMetaData() {
        return metaData;
    }

    public void setEntityResponse(EntityResponse entityResponse) {
        this.entityResponse = entityResponse;
    }

    public void setMetaData(MetaData metaData) {
        this.metaData = metaData;
    }

}
