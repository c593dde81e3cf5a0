/*
 * Holds a service, provider count, times and locality; searchId is a boxed Long, so it can be
 * null.
 */
package com.lannovel.selravo.instaconnect.models;

/**
 * Schedule details of a service search
 */
public class ScheduleModel {

    public long serviceId;
    public String serviceName;
    public int providersCount;
    public int beforeTime;
    public Long searchId;
    public int startTime;
    public int endTitme;
    public String locality;

}
