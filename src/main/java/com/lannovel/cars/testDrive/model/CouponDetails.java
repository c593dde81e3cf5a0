package com.lannovel.cars.testDrive.model;

/**
 * The coupon details of a lead answer. Nothing reads its values yet, so it maps none of them.
 */
public class CouponDetails {
}
