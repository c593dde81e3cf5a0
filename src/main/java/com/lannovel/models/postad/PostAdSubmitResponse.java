/*
 * Models the server's reply to a post-ad or edit-ad submission as mapped by Gson. The top level
 * may carry the payload under "PostAdApplicationResponse" or "EditAdResponse", and the nested
 * object may carry "PostAdApplication" or "EditAd". The getters resolve each pair by preferring
 * the post-ad key, then the edit key, then a fresh empty object. So getErrors and
 * getPostAdApplication never return null, and a reply of either kind reads the same way.
 * PostAdApplication holds the created ad's fields and OTP data, and Error holds a message, a code
 * and a CTA list.
 */
package com.lannovel.models.postad;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PostAdSubmitResponse {

    @SerializedName("PostAdApplicationResponse")
    protected PostAdApplicationResponse postAdApplicationResponse;

    @SerializedName("EditAdResponse")
    protected PostAdApplicationResponse editAdResponse;

    public List<Error> getErrors() {
        // Goes through the fallback chain, so this returns an empty list when neither response key
        // was present.
        return getPostAdApplicationResponse().getErrors();
    }

    public PostAdApplication getPostAdApplication() {
       // Example: for {"EditAdResponse":{"EditAd":{"adid":"7"}}}, both post-ad fields are null, so
       // this reaches EditAd and getAdid gives "7".
       return getPostAdApplicationResponse().getPostAdApplication();
    }

    /**
     * When both keys are present the post-ad one wins. The empty fallback is not stored, so a
     * setter called on it changes nothing here.
     */
    public PostAdApplicationResponse getPostAdApplicationResponse() {
        if (postAdApplicationResponse != null)
            return postAdApplicationResponse;
        else if (editAdResponse != null)
            return editAdResponse;
        else
            return new PostAdApplicationResponse();
    }

    public void setPostAdApplicationResponse(
            PostAdApplicationResponse postAdApplicationResponse) {
        this.postAdApplicationResponse = postAdApplicationResponse;
    }

    @Override
    public String toString() {
        // Safe to call on an empty reply because both getters fall back to empty values.
        return "PostAdSubmitResponse{" +
                "postAdApplication=" + getPostAdApplication().toString() +
                "errors=" + getErrors().toString() +
                '}';
    }

    /**
     * Shared shape for both reply kinds; "errors" is read by its field name.
     */
    public static class PostAdApplicationResponse {
        protected List<Error> errors;

        @SerializedName("PostAdApplication")
        private PostAdApplication postAdApplication;

        @SerializedName("EditAd")
        private PostAdApplication editAd;

        public List<Error> getErrors() {
            // The empty list is immutable; callers must copy it before adding to it.
            return (errors != null) ? errors : Collections.<Error>emptyList();
        }

        public PostAdApplication getPostAdApplication() {
            // Prefers PostAdApplication over EditAd; a new empty application comes back when both
            // are absent.
            if (postAdApplication != null)
                return postAdApplication;
            else if (editAd != null)
                return editAd;
            else
                return new PostAdApplication();
        }

        public void setPostAdApplication(PostAdApplication postAdApplication) {
            this.postAdApplication = postAdApplication;
        }
    }

    public static class PostAdApplication {
        /**
         * Stays false unless the reply sets it; there is no setter, so only Gson fills it.
         */
        protected boolean isPaidAd;

        protected boolean isMobileVerified;

        @SerializedName("adid")
        private String adid;

        /**
         * Read only from JSON and printed by toString; there is no setter.
         */
        private String otpTransactionId;

        @SerializedName("title")
        private String title;

        @SerializedName("desc")
        private String desc;

        @SerializedName("seed")
        private String seed;

        @SerializedName("subCat")
        private String subCat;

        @SerializedName("cityId")
        private String cityId;

        @SerializedName("mobile")
        private String mobile;

        @SerializedName("gmetacat")
        private String gmetacat;

        @SerializedName("gsubcat")
        private String gsubcat;

        @SerializedName("otpsent")
        private String otpsent;

        @SerializedName("otpid")
        private String otpid;

        @SerializedName("vnum")
        private String vnum;

        private String message;

        private String messageIconUrl;

        private String messageTitle;

        /**
         * Filled from "isAlertCreated"; the setter is named setIsAlertCreated, not
         * setAlertCreated.
         */
        @SerializedName("isAlertCreated")
        private boolean isAlertCreated;

        public String getAdid() {
            return adid;
        }

        public String getCityId() {
            return cityId;
        }

        public String getDesc() {
            return desc;
        }

        public String getGmetacat() {
            return gmetacat;
        }

        public String getGsubcat() {
            return gsubcat;
        }

        public String getMessage() {
            return message;
        }

        public String getMessageIconUrl() {
            return messageIconUrl;
        }

        public String getMessageTitle() {
            return messageTitle;
        }

        public String getMobile() {
            return mobile;
        }

        public String getOtpTransactionId() {
            return otpTransactionId;
        }

        public String getOtpid() {
            return otpid;
        }

        public String getOtpsent() {
            return otpsent;
        }

        public String getSeed() {
            return seed;
        }

        public String getSubCat() {
            return subCat;
        }

        public String getTitle() {
            return title;
        }

        public String getVnum() {
            return vnum;
        }

        public boolean isAlertCreated() {
            return isAlertCreated;
        }

        public boolean isMobileVerified() {
            return isMobileVerified;
        }

        public boolean isPaidAd() {
            return isPaidAd;
        }

        public void setAdid(String adid) {
            this.adid = adid;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setGmetacat(String gmetacat) {
            this.gmetacat = gmetacat;
        }

        public void setGsubcat(String gsubcat) {
            this.gsubcat = gsubcat;
        }

        public void setIsAlertCreated(boolean alertCreated) {
            isAlertCreated = alertCreated;
        }

        public void setIsPaidAd(boolean isPaidAd) {
            this.isPaidAd = isPaidAd;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setMessageIconUrl(String messageIconUrl) {
            this.messageIconUrl = messageIconUrl;
        }

        public void setMessageTitle(String messageTitle) {
            this.messageTitle = messageTitle;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setOtpid(String otpid) {
            this.otpid = otpid;
        }

        public void setOtpsent(String otpsent) {
            this.otpsent = otpsent;
        }

        public void setSeed(String seed) {
            this.seed = seed;
        }

        public void setSubCat(String subCat) {
            this.subCat = subCat;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setVnum(String vnum) {
            this.vnum = vnum;
        }

        @Override
        public String toString() {
            // Prints the string fields only, leaving out the booleans and the two message display
            // fields.
            return "PostAdApplication{" +
                    "adid='" + adid + '\'' +
                    ", otpTransactionId='" + otpTransactionId + '\'' +
                    ", title='" + title + '\'' +
                    ", desc='" + desc + '\'' +
                    ", seed='" + seed + '\'' +
                    ", mobile='" + mobile + '\'' +
                    ", otpsent='" + otpsent + '\'' +
                    ", otpid='" + otpid + '\'' +
                    ", vnum='" + vnum + '\'' +
                    ", msg='" + message + '\'' +
                    ", subCat='" + subCat + '\'' +
                    ", cityId='" + cityId + '\'' +
                    ", gmetacat='" + gmetacat + '\'' +
                    ", gsubcat='" + gsubcat + '\'' +
                    '}';
        }
    }

    /**
     * One server error. Its fields map to keys "message", "code" and "CTA".
     */
    public static class Error {
        public String message;
        public String code;
        /**
         * Starts as an empty list so getCTA is non-null when the key is absent; JSON or setCTA can
         * still set it to null.
         */
        public List<String> CTA = new ArrayList<>();

        public List<String> getCTA() {
            return CTA;
        }

        public void setCTA(List<String> CTA) {
            this.CTA = CTA;
        }

        @Override
        public String toString() {
            return "Error{" +
                    "code='" + code + '\'' +
                    ", message='" + message + '\'' +
                    '}';
        }
    }
}
