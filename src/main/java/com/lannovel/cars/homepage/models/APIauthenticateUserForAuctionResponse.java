/*
 * Read-only response model: the top-level object exposes one nested UserData, which carries an
 * auction URL and an eligibility flag. No setters or constructors are declared, so values stay at
 * their defaults unless filled by reflection.
 */
package com.lannovel.cars.homepage.models;

public class APIauthenticateUserForAuctionResponse {

    public UserData getAuthenticateUserForAuction() {
        return authenticateUserForAuction;
    }

    private UserData authenticateUserForAuction;

    public static class UserData {

        public String getAuctionUrl() {
            return auctionUrl;
        }

        public boolean isAuctionEligible() {
            return isAuctionEligible;
        }

        private String auctionUrl;
        private boolean isAuctionEligible;

    }

}
