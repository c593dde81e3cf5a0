/*
 * One attribute group of the summary: its name, image, score and counts, plus two lists of
 * AttributeDetail and ImageAttributeDetail entries. The score is a boxed Double, so it is null
 * when absent, and unboxing it then throws NullPointerException.
 */
package com.lannovel.cars.vapV2.vapmodels.inspectionSummary;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GroupDetail {

    public final String getAttrGroupImage() {
        return this.attrGroupImage;
    }

    /**
     * Returns a raw List whose elements are AttributeDetail, built by Gson from the field's
     * generic type, so callers must cast. getImageAttributeDetails likewise holds
     * ImageAttributeDetail.
     */
    public final List getAttributeDetails() {
        return this.attributeDetails;
    }

    public final String getAttributeGroup() {
        return this.attributeGroup;
    }

    public final List getImageAttributeDetails() {
        return this.imageAttributeDetails;
    }

    public final InspectionAttributeCountVo getInspectionAttributeCountVo() {
        return this.inspectionAttributeCountVo;
    }

    public final Double getScore() {
        return this.score;
    }

    @SerializedName("groupId")
    @Expose
    private Integer groupId;
    @SerializedName("attributeGroup")
    @Expose
    private String attributeGroup;
    @SerializedName("attrGroupImage")
    @Expose
    private String attrGroupImage;
    @SerializedName("score")
    @Expose
    private Double score;
    @SerializedName("inspectionAttributeCountVo")
    @Expose
    private InspectionAttributeCountVo inspectionAttributeCountVo;
    @SerializedName("attributeDetails")
    @Expose
    private List<AttributeDetail> attributeDetails = null;
    @SerializedName("imageAttributeDetails")
    @Expose
    private List<ImageAttributeDetail> imageAttributeDetails = null;

}
