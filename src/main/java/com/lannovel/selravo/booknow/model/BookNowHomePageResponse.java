package com.lannovel.selravo.booknow.model;

/**
 * The book-now home of a service: the partner that does the work.
 */
public class BookNowHomePageResponse {

    private boolean success;
    private Partner data;

    /** The partner's name and logo, shown as the booking's branding. */
    public static class Partner {
        private String vendorName;
        private String vendorLogoUrl;

        public String getVendorName() {
            return vendorName;
        }

        public String getVendorLogoUrl() {
            return vendorLogoUrl;
        }
    }

    public boolean isSuccess() {
        return success;
    }

    public Partner getData() {
        return data;
    }
}
