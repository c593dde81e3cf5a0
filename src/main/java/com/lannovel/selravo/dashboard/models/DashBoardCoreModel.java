/*
 * Pairs any object with a long timestamp, both set once at construction, so differently typed
 * items can share one time-sorted list.
 */
package com.lannovel.selravo.dashboard.models;

public class DashBoardCoreModel {

    private Object model;
    private long timestamp;

    public DashBoardCoreModel(Object model, long timestamp) {
        this.timestamp = timestamp;
        this.model = model;
    }

    public Object getModel() {
        return model;
    }


    public long getTimestamp() {
        return timestamp;
    }
}
