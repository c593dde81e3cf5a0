/*
 * Stand-in for the Facebook Login SDK (com.facebook), which this build does not ship: Facebook
 * sign-in cannot be had here. Only the members the app calls; no session can be opened, so a
 * login attempt ends in the registered callback's onError.
 */
package com.facebook;

public final class FacebookRequestError {

    public enum Category { LOGIN_RECOVERABLE, OTHER, TRANSIENT }

    private final int errorCode;
    private final int subErrorCode;
    private final String errorType;
    private final String errorMessage;

    public FacebookRequestError(int errorCode, int subErrorCode, String errorType, String errorMessage) {
        this.errorCode = errorCode;
        this.subErrorCode = subErrorCode;
        this.errorType = errorType;
        this.errorMessage = errorMessage;
    }

    public Category getCategory() {
        return Category.OTHER;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getSubErrorCode() {
        return subErrorCode;
    }

    public String getErrorType() {
        return errorType;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
