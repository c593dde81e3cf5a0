package com.lannovel.cars.newcars.models.onroadprice;

/**
 * The "FilterValues" block of the on-road price models answer. Nothing reads its values yet, so
 * it maps none of them.
 */
public class FilterValues {
}
