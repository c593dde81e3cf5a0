package com.lannovel.android.selravo.ul.models.remote.needdetails;

/**
 * A user's need for a service: who, which service, where and when, and the answers given.
 */
public class NeedDetailsRequest {

    private String userMobile;
    private String userName;
    private String userEmail;
    private long parentCatId;
    private long subCatId;
    private long serviceCatId;
    private String city;
    private long localityList;
    private String time;
    private String staticAttrList;
    private long needCompleteStatus;
    private String creator;
    private String captureSource;
    private String channel;
    private String source;

    public String getUserMobile() {
        return userMobile;
    }

    public void setUserMobile(String userMobile) {
        this.userMobile = userMobile;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(String userEmail) {
        this.userEmail = userEmail;
    }

    public long getParentCatId() {
        return parentCatId;
    }

    public void setParentCatId(long parentCatId) {
        this.parentCatId = parentCatId;
    }

    public long getSubCatId() {
        return subCatId;
    }

    public void setSubCatId(long subCatId) {
        this.subCatId = subCatId;
    }

    public long getServiceCatId() {
        return serviceCatId;
    }

    public void setServiceCatId(long serviceCatId) {
        this.serviceCatId = serviceCatId;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public long getLocalityList() {
        return localityList;
    }

    public void setLocalityList(long localityList) {
        this.localityList = localityList;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getStaticAttrList() {
        return staticAttrList;
    }

    public void setStaticAttrList(String staticAttrList) {
        this.staticAttrList = staticAttrList;
    }

    public long getNeedCompleteStatus() {
        return needCompleteStatus;
    }

    public void setNeedCompleteStatus(long needCompleteStatus) {
        this.needCompleteStatus = needCompleteStatus;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getCaptureSource() {
        return captureSource;
    }

    public void setCaptureSource(String captureSource) {
        this.captureSource = captureSource;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

}
