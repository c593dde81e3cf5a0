package com.lannovel.cars.pricemetermodel;

/**
 * One price bucket of the price meter answer. Nothing reads its values yet, so it maps none of
 * them.
 */
public class Bucket {
}
