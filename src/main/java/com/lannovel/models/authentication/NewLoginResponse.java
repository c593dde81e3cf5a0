package com.lannovel.models.authentication;

import java.util.List;

/**
 * Answer of the login APIs (password login, OTP login, registration and social login):
 * {"LoginApplicationV2Response":{"LoginApplicationV2":{...the logged-in user...}}}.
 */
public class NewLoginResponse {

    public LoginApplicationV2Response LoginApplicationV2Response;

    public static class LoginApplicationV2Response {
        public LoginApplicationV2 LoginApplicationV2;
    }

    /**
     * The user a login returns. auth, or code "success", tells a granted login; message (and the
     * actions in CTA) is the server's reason otherwise. An OTP request answers otpId and clientId.
     */
    public static class LoginApplicationV2 {
        private boolean auth;
        private String code;
        private String message;
        private String loggedInId;
        private String userId;
        private String name;
        private String primaryEmail;
        private List<String> verifiedEmail;
        private List<String> unverifiedEmail;
        private List<String> verifiedMobile;
        private List<String> unverifiedMobile;
        private String city;
        private String cityName;
        private String userSession;
        private String userType;
        private String userImageUrl;
        private String userSource;
        private List<String> CTA;
        private String otpId;
        private String clientId;

        public boolean isAuth() {
            return auth;
        }

        public String getCode() {
            return code == null ? "" : code;
        }

        public String getMessage() {
            return message;
        }

        public String getLoggedInId() {
            return loggedInId;
        }

        public String getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }

        public String getPrimaryEmail() {
            return primaryEmail;
        }

        public List<String> getVerifiedEmail() {
            return verifiedEmail;
        }

        public List<String> getUnverifiedEmail() {
            return unverifiedEmail;
        }

        public List<String> getVerifiedMobile() {
            return verifiedMobile;
        }

        public List<String> getUnverifiedMobile() {
            return unverifiedMobile;
        }

        public String getCity() {
            return city;
        }

        public String getCityName() {
            return cityName;
        }

        public String getUserSession() {
            return userSession;
        }

        public String getUserType() {
            return userType;
        }

        public String getUserImageUrl() {
            return userImageUrl;
        }

        public String getUserSource() {
            return userSource;
        }

        public List<String> getCTA() {
            return CTA;
        }

        /** Id of the OTP sent when a login by OTP is asked for. */
        public String getOtpId() {
            return otpId;
        }

        public String getClientId() {
            return clientId;
        }
    }
}
