package com.lannovel.authentication;

import org.json.JSONObject;

/**
 * User id, access token and provider params of one login.
 */
public interface AuthenticationContext {

    /**
     * Return user id if logged in with the authentication
     *
     * @return user Id
     */
    String getUserId();

    /**
     * Return AccessToken provided by the Authentication provider
     *
     * @return access token
     */
    String getAccessToken();

    /**
     * Returns params for the Authentication provider
     *
     * @return paramsJSONObject
     */
    JSONObject getAuthParams();

    /**
     * Returns the email of the login: the user id when it is an email, else null
     *
     * @return email
     */
    default String getEmail() {
        String userId = getUserId();
        return userId != null && userId.contains("@") ? userId : null;
    }
}
