/*
 * Read-only holder for a coupon result: a success flag, a Data block with booking id, coupon id,
 * coupon partner and discount, and an error of type ErrorResponse.ErrorData. There are no setters
 * or constructors taking values, so each field keeps its Java default (false, null or 0) unless
 * something outside the class writes the private fields.
 */
package com.lannovel.selravo.booknow.model;

public class ApplyCouponResponse {
    private boolean success;
    private Data data;
    private ErrorResponse.ErrorData error;

    public static class Data {
        private long bookingId;
        private long couponId;
        private String couponPartner;
        private float discount;

        public long getBookingId() {
            return bookingId;
        }

        public long getCouponId() {
            return couponId;
        }

        public String getCouponPartner() {
            return couponPartner;
        }

        public float getDiscount() {
            return discount;
        }
    }

    public Data getData() {
        return data;
    }

    public ErrorResponse.ErrorData getError() {
        return error;
    }

    public boolean isSuccess() {
        return success;
    }
}
