/*
 * Body of the "getSummary" object. It holds the overall rating, inspection point count, report
 * link, rating and inspector details, and three lists: summary images, summary lines and attribute
 * groups. Gson fills the fields by key, and the getters return the stored references, so a list is
 * null when the response omits it.
 */
package com.lannovel.cars.vapV2.vapmodels.inspectionSummary;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetSummary {

    /**
     * Returns a raw List whose elements Gson built as GroupDetail from the field's generic type,
     * so callers must cast each element. getSummaryVoList works the same way with SummaryVoList.
     */
    public final List getGroupDetails() {
        return this.groupDetails;
    }

    public final Integer getInspectionPointsCount() {
        return this.inspectionPointsCount;
    }

    public final String getInspectionReportLink() {
        return this.inspectionReportLink;
    }

    public final InspectorDetails getInspectorDetails() {
        return this.inspectorDetails;
    }

    public final Double getOverallRating() {
        return this.overallRating;
    }

    public final List getSummaryVoList() {
        return this.summaryVoList;
    }

    public final VehicleRatingDetails getVehicleRatingDetails() {
        return this.vehicleRatingDetails;
    }

    @SerializedName("overallRating")
    @Expose
    private Double overallRating;
    @SerializedName("inspectionPointsCount")
    @Expose
    private Integer inspectionPointsCount;
    @SerializedName("inspectionReportLink")
    @Expose
    private String inspectionReportLink;
    @SerializedName("vehicleRatingDetails")
    @Expose
    private VehicleRatingDetails vehicleRatingDetails;
    @SerializedName("inspectorDetails")
    @Expose
    private InspectorDetails inspectorDetails;
    @SerializedName("summaryImageVoList")
    @Expose
    private List<SummaryImageVoList> summaryImageVoList = null;
    @SerializedName("summaryVoList")
    @Expose
    private List<SummaryVoList> summaryVoList = null;
    @SerializedName("groupDetails")
    @Expose
    private List<GroupDetail> groupDetails = null;

}
