package com.lannovel.models.authentication;

import java.util.List;

/**
 * Answer of the v3 login API, which logs in the user of a web session:
 * {"LoginApplicationV3Response":{"LoginApplicationV3":{...}}}.
 */
public class LoginResponseV3 {

    public LoginApplicationV3Response LoginApplicationV3Response;

    public static class LoginApplicationV3Response {
        public LoginApplicationV3 LoginApplicationV3;
    }

    public static class LoginApplicationV3 {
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
        private List<String> cta;
        private String __anCookie;
        private String sessionId;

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

        public List<String> getCta() {
            return cta;
        }

        public String get__anCookie() {
            return __anCookie;
        }

        public void set__anCookie(String anCookie) {
            this.__anCookie = anCookie;
        }

        public String getSessionId() {
            return sessionId;
        }

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }
    }
}
