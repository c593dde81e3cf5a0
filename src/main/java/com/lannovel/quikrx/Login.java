package com.lannovel.quikrx;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Model class for Login
 */

 class Login {

    /**
     * Fields typed Object take whatever JSON type arrives, as Gson maps it: a string becomes a
     * String, a number such as 7 becomes the Double 7.0, and an object becomes a map. Callers must
     * check the runtime type.
     */
    @Expose
    private Integer auth;
    @Expose
    private String code;
    /**
     * Starts as an empty list, so it stays empty rather than null when the key is missing. An
     * explicit JSON null still sets it to null.
     */
    @Expose
    private List<Message> message = new ArrayList<Message>();
    @Expose
    private Object emailCRC;
    @Expose
    private Object name;
    @Expose
    private Object mobile;
    @Expose
    private Object cityName;
    @Expose
    private Object cityId;
    @SerializedName("app_notif_status")
    @Expose
    private Integer appNotifStatus;
    @SerializedName("sound_preference")
    @Expose
    private Integer soundPreference;
    /**
     * Kept as the raw string sent, with no time parsing.
     */
    @SerializedName("notif_alarmtime")
    @Expose
    private String notifAlarmtime;
    @Expose
    private Object userClassification;
    /**
     * Integer fields stay null when absent, so unboxing them needs a null check first.
     */
    @Expose
    private Integer isSharedPB;
    @Expose
    private Integer isSharedFB;
    @Expose
    private Integer userType;

    /**
     *
     * @return
     * The auth
     */
    public Integer getAuth() {
        return auth;
    }

    /**
     *
     * @param auth
     * The auth
     */
    public void setAuth(Integer auth) {
        this.auth = auth;
    }

    /**
     *
     * @return
     * The code
     */
    public String getCode() {
        return code;
    }

    /**
     *
     * @param code
     * The code
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     *
     * @return
     * The message
     */
    public List<Message> getMessage() {
        return message;
    }

    /**
     *
     * @param message
     * The message
     */
    public void setMessage(List<Message> message) {
        // Replaces the list outright, so passing null undoes the empty default.
        this.message = message;
    }

    /**
     *
     * @return
     * The emailCRC
     */
    public Object getEmailCRC() {
        return emailCRC;
    }

    /**
     *
     * @param emailCRC
     * The emailCRC
     */
    public void setEmailCRC(Object emailCRC) {
        this.emailCRC = emailCRC;
    }

    /**
     *
     * @return
     * The name
     */
    public Object getName() {
        return name;
    }

    /**
     *
     * @param name
     * The name
     */
    public void setName(Object name) {
        this.name = name;
    }

    /**
     *
     * @return
     * The mobile
     */
    public Object getMobile() {
        return mobile;
    }

    /**
     *
     * @param mobile
     * The mobile
     */
    public void setMobile(Object mobile) {
        this.mobile = mobile;
    }

    /**
     *
     * @return
     * The cityName
     */
    public Object getCityName() {
        return cityName;
    }

    /**
     *
     * @param cityName
     * The cityName
     */
    public void setCityName(Object cityName) {
        this.cityName = cityName;
    }

    /**
     *
     * @return
     * The cityId
     */
    public Object getCityId() {
        return cityId;
    }

    /**
     *
     * @param cityId
     * The cityId
     */
    public void setCityId(Object cityId) {
        this.cityId = cityId;
    }

    /**
     *
     * @return
     * The appNotifStatus
     */
    public Integer getAppNotifStatus() {
        return appNotifStatus;
    }

    /**
     *
     * @param appNotifStatus
     * The app_notif_status
     */
    public void setAppNotifStatus(Integer appNotifStatus) {
        this.appNotifStatus = appNotifStatus;
    }

    /**
     *
     * @return
     * The soundPreference
     */
    public Integer getSoundPreference() {
        return soundPreference;
    }

    /**
     *
     * @param soundPreference
     * The sound_preference
     */
    public void setSoundPreference(Integer soundPreference) {
        this.soundPreference = soundPreference;
    }

    /**
     *
     * @return
     * The notifAlarmtime
     */
    public String getNotifAlarmtime() {
        return notifAlarmtime;
    }

    /**
     *
     * @param notifAlarmtime
     * The notif_alarmtime
     */
    public void setNotifAlarmtime(String notifAlarmtime) {
        this.notifAlarmtime = notifAlarmtime;
    }

    /**
     *
     * @return
     * The userClassification
     */
    public Object getUserClassification() {
        return userClassification;
    }

    /**
     *
     * @param userClassification
     * The userClassification
     */
    public void setUserClassification(Object userClassification) {
        this.userClassification = userClassification;
    }

    /**
     *
     * @return
     * The isSharedPB
     */
    public Integer getIsSharedPB() {
        return isSharedPB;
    }

    /**
     *
     * @param isSharedPB
     * The isSharedPB
     */
    public void setIsSharedPB(Integer isSharedPB) {
        this.isSharedPB = isSharedPB;
    }

    /**
     *
     * @return
     * The isSharedFB
     */
    public Integer getIsSharedFB() {
        return isSharedFB;
    }

    /**
     *
     * @param isSharedFB
     * The isSharedFB
     */
    public void setIsSharedFB(Integer isSharedFB) {
        this.isSharedFB = isSharedFB;
    }

    /**
     *
     * @return
     * The userType
     */
    public Integer getUserType() {
        return userType;
    }

    /**
     *
     * @param userType
     * The userType
     */
    public void setUserType(Integer userType) {
        this.userType = userType;
    }
}
