package com.lannovel.quikrx.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Login {

    /**
     * Renaming the Java field is safe here; the JSON key stays app_notif_status.
     */
    @Expose
    @SerializedName("app_notif_status")
    private Integer appNotifStatus;
    @Expose
    private Integer auth;
    /**
     * Typed Object, so Gson fills it with whatever JSON type arrives: a String, a Double for any
     * number, a map or a list. Check the type before casting.
     */
    @Expose
    private Object cityId;
    @Expose
    private Object cityName;
    @Expose
    private String code;
    @Expose
    private Object emailCRC;
    @Expose
    private Integer isSharedFB;
    @Expose
    private Integer isSharedPB;
    /**
     * Starts empty because Gson builds this class through its implicit no-arg constructor. An
     * absent key keeps the empty list, but an explicit null in the JSON replaces it with null.
     */
    @Expose
    private List<Message> message = new ArrayList<>();
    @Expose
    private Object mobile;
    @Expose
    private Object name;
    /**
     * Kept as the raw String; no time parsing happens here.
     */
    @Expose
    @SerializedName("notif_alarmtime")
    private String notifAlarmtime;
    @Expose
    @SerializedName("sound_preference")
    private Integer soundPreference;
    @Expose
    private Object userClassification;
    /**
     * All counters here are boxed Integers. An absent key gives null, and unboxing that to int
     * throws NullPointerException.
     */
    @Expose
    private Integer userType;

    /**
     * @return The appNotifStatus
     */
    public Integer getAppNotifStatus() {
        return appNotifStatus;
    }

    /**
     * @param appNotifStatus The app_notif_status
     */
    public void setAppNotifStatus(Integer appNotifStatus) {
        this.appNotifStatus = appNotifStatus;
    }

    /**
     * @return The auth
     */
    public Integer getAuth() {
        return auth;
    }

    /**
     * @param auth The auth
     */
    public void setAuth(Integer auth) {
        this.auth = auth;
    }

    /**
     * @return The cityId
     */
    public Object getCityId() {
        return cityId;
    }

    /**
     * @param cityId The cityId
     */
    public void setCityId(Object cityId) {
        this.cityId = cityId;
    }

    /**
     * @return The cityName
     */
    public Object getCityName() {
        return cityName;
    }

    /**
     * @param cityName The cityName
     */
    public void setCityName(Object cityName) {
        this.cityName = cityName;
    }

    /**
     * @return The code
     */
    public String getCode() {
        return code;
    }

    /**
     * @param code The code
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * @return The emailCRC
     */
    public Object getEmailCRC() {
        return emailCRC;
    }

    /**
     * @param emailCRC The emailCRC
     */
    public void setEmailCRC(Object emailCRC) {
        this.emailCRC = emailCRC;
    }

    /**
     * @return The isSharedFB
     */
    public Integer getIsSharedFB() {
        return isSharedFB;
    }

    /**
     * @param isSharedFB The isSharedFB
     */
    public void setIsSharedFB(Integer isSharedFB) {
        this.isSharedFB = isSharedFB;
    }

    /**
     * @return The isSharedPB
     */
    public Integer getIsSharedPB() {
        return isSharedPB;
    }

    /**
     * @param isSharedPB The isSharedPB
     */
    public void setIsSharedPB(Integer isSharedPB) {
        this.isSharedPB = isSharedPB;
    }

    /**
     * @return The message
     */
    public List<Message> getMessage() {
        // Returns the stored list, so changes a caller makes alter this object.
        return message;
    }

    /**
     * @param message The message
     */
    public void setMessage(List<Message> message) {
        this.message = message;
    }

    /**
     * @return The mobile
     */
    public Object getMobile() {
        return mobile;
    }

    /**
     * @param mobile The mobile
     */
    public void setMobile(Object mobile) {
        this.mobile = mobile;
    }

    /**
     * @return The name
     */
    public Object getName() {
        return name;
    }

    /**
     * @param name The name
     */
    public void setName(Object name) {
        this.name = name;
    }

    /**
     * @return The notifAlarmtime
     */
    public String getNotifAlarmtime() {
        return notifAlarmtime;
    }

    /**
     * @param notifAlarmtime The notif_alarmtime
     */
    public void setNotifAlarmtime(String notifAlarmtime) {
        this.notifAlarmtime = notifAlarmtime;
    }

    /**
     * @return The soundPreference
     */
    public Integer getSoundPreference() {
        return soundPreference;
    }

    /**
     * @param soundPreference The sound_preference
     */
    public void setSoundPreference(Integer soundPreference) {
        this.soundPreference = soundPreference;
    }

    /**
     * @return The userClassification
     */
    public Object getUserClassification() {
        return userClassification;
    }

    /**
     * @param userClassification The userClassification
     */
    public void setUserClassification(Object userClassification) {
        this.userClassification = userClassification;
    }

    /**
     * @return The userType
     */
    public Integer getUserType() {
        return userType;
    }

    /**
     * @param userType The userType
     */
    public void setUserType(Integer userType) {
        this.userType = userType;
    }

}
