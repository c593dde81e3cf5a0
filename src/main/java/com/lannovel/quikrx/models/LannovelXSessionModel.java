/*
 * Session record mapped to and from JSON with Gson. The exposed fields are what Gson reads and
 * writes. The fields typed Object take whatever JSON shape arrives, which Gson turns into generic
 * maps, lists, strings, numbers or booleans. The extra map is kept only in memory.
 */
package com.lannovel.quikrx.models;

import com.google.gson.annotations.Expose;

import java.util.Map;

public class LannovelXSessionModel {

   @Expose
   private Object customerId;
   @Expose
   private Object data;
   @Expose
   private Object dirtyInfo;
   @Expose
   private String id;
   @Expose
   private Boolean isDirty;
   @Expose
   private Object myAds;
   @Expose
   private Object quoteId;
   @Expose
   private String state;
   /**
    * Integer, so a JSON timestamp outside the int range cannot be parsed into this field.
    */
   @Expose
   private Integer timeStamp;
   /**
    * transient keeps this field out of Gson output and input, and out of Java serialization, so it
    * never survives a round trip.
    */
   private transient Map map;

    public Object getCustomerId() {
        return customerId;
    }

    public void setCustomerId(Object customerId) {
        this.customerId = customerId;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public Object getDirtyInfo() {
        return dirtyInfo;
    }

    public void setDirtyInfo(Object dirtyInfo) {
        this.dirtyInfo = dirtyInfo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Boolean getIsDirty() {
        return isDirty;
    }

    public void setIsDirty(Boolean isDirty) {
        this.isDirty = isDirty;
    }

    public Map getMap() {
        return map;
    }

    public void setMap(Map map) {
        this.map = map;
    }

    public Object getMyAds() {
        return myAds;
    }

    public void setMyAds(Object myAds) {
        this.myAds = myAds;
    }

    public Object getQuoteId() {
        return quoteId;
    }

    public void setQuoteId(Object quoteId) {
        this.quoteId = quoteId;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public Integer getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(Integer timeStamp) {
        this.timeStamp = timeStamp;
    }

}
