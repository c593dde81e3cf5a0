package com.lannovel.education.studyAbroad.models.studyAbroadExperts;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Facet buckets are kept as raw JsonObject, so Gson imposes no shape on them and callers read the
 * keys themselves.
 */
public class FacetCount {
    @Expose
    @SerializedName("status")
    public JsonObject status;
    @Expose
    @SerializedName("attribute_Ad_Type")
    public JsonObject attributeAdType;
    @Expose
    @SerializedName("category_gid")
    public JsonObject categoryGid;
}
