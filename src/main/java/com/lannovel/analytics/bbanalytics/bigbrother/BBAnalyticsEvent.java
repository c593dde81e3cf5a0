package com.lannovel.analytics.bbanalytics.bigbrother;

/**
 * An event of the app's own analytics (big brother): what happened (eventName, or the id set with
 * setEventId), where (screenName, source, category and subcategory) and its data.
 */
public class BBAnalyticsEvent {

    public String eventName;
    public String screenName;
    public String source;
    public String categoryId;
    public String subCategoryId;
    /** JSON text of the event's details, e.g. the search params (snbv2.Utils.buildSearchParams). */
    public String eventData;
    /** JSON text of the event's attributes. */
    public String attributes;
    /** JSON text of the ad, user and page details (EscrowHelper.buildBBAnalyticsEvent). */
    public String extraData;

    public void setEventId(String eventId) {
        this.eventName = eventId;
    }
}
