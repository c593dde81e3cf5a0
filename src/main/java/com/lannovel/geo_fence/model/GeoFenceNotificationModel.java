/*
 * Holds the content of one geofence notification: title, message, up to two call-to-action title
 * and deeplink pairs, and scheduling values (alarm flag, epoch, delay), plus the geofence name and
 * use case. Instances come either from the Builder, which takes three values up front and fills
 * the rest through chained setters, or from the no-arg constructor, which a JSON parser can
 * populate. OfflineNotificationService reads one back from JSON and uses uniqueId as both the
 * notification id and the PendingIntent request code.
 */
package com.lannovel.geo_fence.model;

import androidx.annotation.NonNull;

public class GeoFenceNotificationModel {
    private String cta1Deeplink;
    private String cta1Title;
    private String cta2Deeplink;
    private String cta2Title;
    private String message;

    private String title;
    private boolean alarmSet;
    private Long epoch;
    private Long delay;

    public String getUseCase() {
        return useCase;
    }

    public Long getEpoch() {
        return epoch;
    }

    public Long getDelay() {
        return delay;
    }

    /**
     * uniqueId is boxed, but OfflineNotificationService unboxes it to int for the notification id
     * and request code, so a null value throws NullPointerException there.
     */
    private Integer uniqueId;
    private String useCase;
    private String geofenceName;

    public void setAlarmSet(boolean alarmSet) {
        this.alarmSet = alarmSet;
    }

    /**
     * There are two overloads per boxed field: setEpoch(null) resolves to this Long version, while
     * a primitive argument picks the long version below, which boxes it.
     */
    public void setEpoch(Long epoch) {
        this.epoch = epoch;
    }

    public void setEpoch(long epoch) {
        this.epoch = epoch;
    }

    public void setDelay(Long delay) {
        this.delay = delay;
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }

    public void setGeofenceName(String geofenceName) {
        this.geofenceName = geofenceName;
    }

    public void setUseCase(String useCase) {
        this.useCase = useCase;
    }

    public void setUniqueId(Integer uniqueId) {
        this.uniqueId = uniqueId;
    }

    public boolean isAlarmSet() {
        return alarmSet;
    }

    public String getGeofenceName() {
        return geofenceName;
    }

    public String getCta1Deeplink() {
        return cta1Deeplink;
    }

    public Integer getUniqueId() {
        return uniqueId;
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

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    public void setCta1Deeplink(String cta1Deeplink) {
        this.cta1Deeplink = cta1Deeplink;
    }

    public void setCta1Title(String cta1Title) {
        this.cta1Title = cta1Title;
    }

    public void setCta2Deeplink(String cta2Deeplink) {
        this.cta2Deeplink = cta2Deeplink;
    }

    public void setCta2Title(String cta2Title) {
        this.cta2Title = cta2Title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Leaves every field at its default: strings and numbers null, alarmSet false.
     */
    public GeoFenceNotificationModel() {
    }

    public GeoFenceNotificationModel(@NonNull String title, @NonNull String message, String cta1Deeplink, String cta1Title, String cta2Deeplink, String cta2Title, boolean alarmSet, Long epoch, Long delay, String geofenceName, String useCase, @NonNull Integer uniqueId) {
        this.title = title;
        this.message = message;
        this.cta1Deeplink = cta1Deeplink;
        this.cta1Title = cta1Title;
        this.cta2Deeplink = cta2Deeplink;
        this.cta2Title = cta2Title;
        this.alarmSet = alarmSet;
        this.epoch = epoch;
        this.delay = delay;
        this.geofenceName = geofenceName;
        this.useCase = useCase;
        this.uniqueId = uniqueId;
    }

    /**
     * Fluent builder: each setter stores one value and returns the same Builder, so calls chain
     * and a later call for the same field overwrites an earlier one; build() can run repeatedly,
     * each time creating a new model from the current values.
     */
    public static class Builder
    {
        private String cta1Deeplink;
        private String cta1Title;
        private String cta2Deeplink;
        private String cta2Title;

        private boolean alarmSet;

        private String useCase;
        private Long epoch;
        private Long delay;
        private String geofenceName;

        private String message;


        private String title;
        Integer uniqueId;


        public Builder(@NonNull String title, @NonNull String message, @NonNull Integer uniqueId)
        {
            this.title = title;
            this.message = message;
            this.uniqueId = uniqueId;

        }

        public GeoFenceNotificationModel build()
        {
            // Argument order must match the model constructor: title, message, the CTA1 pair, the
            // CTA2 pair, then alarmSet, epoch, delay, geofenceName, useCase, uniqueId. Most of
            // these are Strings, so swapping two of them still compiles.
            return new GeoFenceNotificationModel(title,message,cta1Deeplink,cta1Title,cta2Deeplink,cta2Title,alarmSet,epoch,delay,geofenceName,useCase,uniqueId);
        }


        /**
         * Takes a boxed Boolean that is unboxed into the primitive field, so passing null throws
         * NullPointerException.
         */
        public Builder setAlarm(Boolean alarmSet){
            this.alarmSet = alarmSet;
            return this;
        }

        public Builder setEpoch(Long epoch){
            this.epoch= epoch;
            return this;
        }

        public Builder setDelay(Long delay){
            this.delay= delay;
            return this;
        }


        public Builder setCta1Deeplink(String cta1Deeplink){
            this.cta1Deeplink= cta1Deeplink;
            return this;
        }

        public Builder setCta2Deeplink(String cta2Deeplink){
            this.cta2Deeplink= cta2Deeplink;
            return this;
        }

        public Builder setCta1Title(String cta1title){
            this.cta1Title= cta1title;
            return this;
        }

        public Builder setCta2TItle(String cta2Title){
            this.cta2Title= cta2Title;
            return this;
        }

        public Builder setUniqueId(Integer uniqueId){
            this.uniqueId= uniqueId;
            return this;
        }

        public Builder setGeofenceName(String geofenceName){
            this.geofenceName= geofenceName;
            return this;
        }

        public Builder setUseCase(String useCase){
            this.useCase= useCase;
            return this;
        }

        public Builder setMessage(String message){
            this.message= message;
            return this;
        }

        public Builder setTitle(String title){
            this.title= title;
            return this;
        }



    }
}
