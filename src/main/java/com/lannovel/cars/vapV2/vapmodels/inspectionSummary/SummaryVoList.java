/*
 * One summary line, not a list: an icon string and display text, read from
 * "inspectionAttributeValueIcon" and "text". GetSummary holds these in its summaryVoList.
 */
package com.lannovel.cars.vapV2.vapmodels.inspectionSummary;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SummaryVoList {

    public final String getInspectionAttributeValueIcon() {
        return this.inspectionAttributeValueIcon;
    }

    public final String getText() {
        return this.text;
    }

    @SerializedName("inspectionAttributeValueIcon")
    @Expose
    private String inspectionAttributeValueIcon;
    @SerializedName("text")
    @Expose
    private String text;

}
