package com.lannovel.models.authentication;

/**
 * Answer of the post-ad login API. Its user has the login answer's shape under other names, so
 * it is turned into a NewLoginResponse by renaming.
 */
public class PostAdLoginResponse {

    public PostAdLoginApplicationResponse PostAdLoginApplicationResponse;

    public static class PostAdLoginApplicationResponse {
        public NewLoginResponse.LoginApplicationV2 PostAdLoginApplication;
    }
}
