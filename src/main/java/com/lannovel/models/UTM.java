package com.lannovel.models;

/**
 * The campaign an app start came from: utm_source, utm_medium, utm_campaign and the Uri they
 * were read from (null when they came from extras).
 */
public class UTM {
    public String source;
    public String medium;
    public String campaign;
    public String uri;
}
