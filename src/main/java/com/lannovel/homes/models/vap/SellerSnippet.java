package com.lannovel.homes.models.vap;

/**
 * Who posted the ad.
 */
public class SellerSnippet {

    private String name;
    private String email;
    private String mobileNo;
    private String profileImageUrl;

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }
}
