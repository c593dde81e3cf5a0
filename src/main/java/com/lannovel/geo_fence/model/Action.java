/*
 * Gson data holder for one action entry: four JSON keys map to fields of the same names, and plain
 * getters and setters expose them, with Transitions and NotificationPayload filled as nested
 * objects by the same parse.
 */
package com.lannovel.geo_fence.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Action {

    @SerializedName("usecase")
    @Expose
    private String usecase;

    @SerializedName("transitions")
    @Expose
    private Transitions transitions;

    @SerializedName("notificationPayload")
    @Expose
    private NotificationPayload notificationPayload;

    @SerializedName("vertical")
    @Expose
    private String vertical;

    public NotificationPayload getNotificationPayload() {
        return notificationPayload;
    }

    public Transitions getTransitions() {
        return transitions;
    }

    public String getUsecase() {
        return usecase;
    }

    public String getVertical() {
        return vertical;
    }

    public void setNotificationPayload(NotificationPayload notificationPayload) {
        this.notificationPayload = notificationPayload;
    }

    public void setTransitions(Transitions transitions) {
        this.transitions = transitions;
    }

    public void setUsecase(String usecase) {
        this.usecase = usecase;
    }

    public void setVertical(String vertical) {
        this.vertical = vertical;
    }
}
