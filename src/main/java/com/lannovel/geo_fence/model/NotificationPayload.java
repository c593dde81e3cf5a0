package com.lannovel.geo_fence.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The notification that an action of a geofence shows: the fields of GeoFenceNotificationModel
 * as the server sends them.
 */
public class NotificationPayload {

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("cta1Deeplink")
    @Expose
    private String cta1Deeplink;

    @SerializedName("cta1Title")
    @Expose
    private String cta1Title;

    @SerializedName("cta2Deeplink")
    @Expose
    private String cta2Deeplink;

    @SerializedName("cta2Title")
    @Expose
    private String cta2Title;

    @SerializedName("alarmSet")
    @Expose
    private boolean alarmSet;

    @SerializedName("epoch")
    @Expose
    private Long epoch;

    @SerializedName("delay")
    @Expose
    private Long delay;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getCta1Deeplink() {
        return cta1Deeplink;
    }

    public String getCta1Title() {
        return cta1Title;
    }

    public String getCta2Deeplink() {
        return cta2Deeplink;
    }

    public String getCta2Title() {
        return cta2Title;
    }

    public boolean isAlarmSet() {
        return alarmSet;
    }

    public Long getEpoch() {
        return epoch;
    }

    public Long getDelay() {
        return delay;
    }
}
