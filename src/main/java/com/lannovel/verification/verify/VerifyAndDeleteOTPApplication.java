/*
 * Holds three boolean outcomes, expired, misMatch and success, each with a get-prefixed getter and
 * a setter. All three stay false until they are set.
 */
package com.lannovel.verification.verify;

public class VerifyAndDeleteOTPApplication {
    private boolean expired;
    private boolean misMatch;
    private boolean success;
    
    public boolean getExpired() {
        return expired;
    }
    public void setExpired(boolean expired) {
        this.expired = expired;
    }
    public boolean getMisMatch() {
        return misMatch;
    }
    public void setMisMatch(boolean misMatch) {
        this.misMatch = misMatch;
    }
    public boolean getSuccess() {
        return success;
    }
    public void setSuccess(boolean success) {
        this.success = success;
    }
}
