/*
 * Gson model for the login payload: profile, counts, session and notification settings.
 * Verification lists come as SocialEmailMobile objects, and messages and types come as Message
 * arrays.
 */
package com.lannovel.models.authentication;

import com.google.gson.annotations.SerializedName;

public class LoginData {
    public Message[] message;
    public String name;
    public String email;
    public String mobile;
    public int auth;
    public String code;
    public int numAlerts;
    public String cityId;
    public String userId;
    public String numAds;
    public int userClassification;
    public String userImageUrl;
    public String primaryEmail;
    public String city;
    public Message[] type;
    public SocialEmailMobile emailUnVerified;
    public SocialEmailMobile emailVerified;
    public SocialEmailMobile mobileUnVerified;
    public SocialEmailMobile mobileVerified;
    public int userType;
    public String emailCRC;
    public int isSharedFB;
    public int isSharedPB;
    public String cityName;
    /**
     * This field and the three below are read from JSON keys spelled unlike their Java names;
     * every other field uses its own name as the key.
     */
    @SerializedName("UserSession")
    public String userSession;
    @SerializedName("app_notif_status")
    public int appNotifStatus;
    @SerializedName("sound_preference")
    public int soundPreference;
    @SerializedName("notif_alarmtime")
    public String notifAlarmTime;
}
