/*
 * Plain data holder for one ad; counts and flags such as imgCount, viewcount and isUserOnline are
 * kept as strings, so callers must parse them before arithmetic or tests.
 */
package com.lannovel.models.ad;

import com.lannovel.models.chat.ChatPresence;
import com.lannovel.old.models.Metacategory;

public class LannovelAd {
    public String adStyle;
    public String askForPrice;
    public String attributes;
    public ChatPresence chatPresence;
    public City city;
    public String demail;
    public String description;
    public String email;
    public String id;
    public Images images;
    public String imgCount;
    public String last_online;
    public String isUserOnline;
    public String location;
    /**
     * This is com.lannovel.old.models.Metacategory, not the nested type in RecommendedAds.
     */
    public Metacategory metacategory;
    /**
     * Metadata here is the Parcelable type from this package.
     */
    public Metadata metadata;
    public String referrer;
    public String title;
    public String viewcount;
}
