package com.lannovel.models;

/** The common type of the ad models of the verticals' APIs (jobs ads, car variants). */
public class BaseAdsModel {
}
