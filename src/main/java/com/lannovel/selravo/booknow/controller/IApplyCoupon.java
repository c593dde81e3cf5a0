/*
 * Callbacks for the coupon cycle: loading, applied, failed and removal.
 */
package com.lannovel.selravo.booknow.controller;

public interface IApplyCoupon {
    void showCouponLoading();
    void onCouponApplied();
    void onCouponFailed();
    void removeCoupon();
}
