/*
 * Response envelope whose data object carries a JWT string and a message; all accessors are
 * read-only getters.
 */
package com.lannovel.selravo.model;

public class JWTResponse {
    private JWT data;

    public JWT getData() {

        return data;
    }
    public static class JWT {

        private String jwt;
        private String message;

        public String getJwt() {
            return jwt;
        }

        public String getMessage() {
            return message;
        }
    }
}
