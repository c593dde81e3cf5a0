package com.lannovel.analytics.bbanalytics.bigbrother;

/** The ad and search properties sent with a GA event (see com.lannovel.models.LannovelGAPropertiesModel). */
public class LannovelGAPropertiesModel extends com.lannovel.models.LannovelGAPropertiesModel {
}
