/*
 * Holds the result of a coupon check: a success flag, coupon details in Data, and an error payload
 * typed as ErrorResponse.ErrorData.
 */
package com.lannovel.selravo.booknow.model;

public class VerifyCouponResponse {
    private Data data;
    private ErrorResponse.ErrorData error;
    private boolean success;

    public Data getData() {
        return data;
    }

    public ErrorResponse.ErrorData getError() {
        return error;
    }

    public boolean isSuccess() {
        return success;
    }


    /**
     * Coupon details have getters only, so the fields keep their defaults unless something sets
     * them by direct field access.
     */
    public static class Data{
        private long couponId;
        private String discountTerms;
        private String couponPartner;
        private String discountText;
        private float discount;

        public long getCouponId() {
            return couponId;
        }

        public String getCouponPartner() {
            return couponPartner;
        }

        public float getDiscount() {
            return discount;
        }

        public String getDiscountTerms() {
            return discountTerms;
        }

        public String getDiscountText() {
            return discountText;
        }
    }

}
