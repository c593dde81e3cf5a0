package com.lannovel.models.ad;

/** The "ads" part of an AdsResponse; its keys are not read by the app. */
public class Ads {
}
