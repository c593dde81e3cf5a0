/*
 * Plain holder of public fields: a title and description for RTO, and a servicing count, title and
 * description.
 */
package com.lannovel.cars.homepage.homepagewidgets.widgetmodels.rtonservicing;

public class RtoAndServicing
{
    public String rtoTitle;
    public String rtoDescription;
    public int servicingCount;
    public String servicingTitle;
    public String servicingDescription;
}
