/*
 * Flat account summary with public fields: ad and response counts, auth and logout flags, badges,
 * email and mobile records, name, picture, registration time and user type.
 */
package com.lannovel.userv2.account;

import com.lannovel.models.authentication.Email;
import com.lannovel.models.authentication.Mobile;
import com.lannovel.userv2.account.model.ProfileBadges;

import java.util.List;

public class MyAccountModel {
    public int activeAds;
    public boolean auth;
    public List<ProfileBadges> badges;
    public Email email;
    public boolean logout;
    public String message;
    public Mobile mobile;
    public String name;
    public String profilePicture;
    public long regDate;
    public int totalResponses;
    public int userType;
}
