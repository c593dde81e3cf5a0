package com.lannovel.cars.newcars.models.onroadfilter;

/**
 * The "OnRoadFilter" block of the on-road filter answer. Nothing reads its values yet, so it maps
 * none of them.
 */
public class OnRoadFilter {
}
