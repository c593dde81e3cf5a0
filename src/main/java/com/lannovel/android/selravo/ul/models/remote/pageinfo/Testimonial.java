package com.lannovel.android.selravo.ul.models.remote.pageinfo;

/**
 * A customer's review shown on the landing page: who, where, what, and their photo.
 */
public class Testimonial {

    private String user;
    private String city;
    private String description;
    private String url;

    public String getUser() {
        return user;
    }

    public String getCity() {
        return city;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

}
