/*
 * Pairs one UserDetails with a list of UserQuesAnsDetail entries as a request body; the setters
 * store the given references as they are, so the getter returns the same list object that was
 * passed in.
 */
package com.lannovel.android.selravo.ul.models.remote.savetspform.request;

import java.util.List;

public class SaveTspNeedRequest {
    private UserDetails userDetails;
    private List<UserQuesAnsDetail> userQuesAnsDetails;

    public UserDetails getUserDetails() {
        return userDetails;
    }

    public List<UserQuesAnsDetail> getUserQuesAnsDetails() {
        return userQuesAnsDetails;
    }

    public void setUserDetails(final UserDetails userDetails) {
        this.userDetails = userDetails;
    }

    public void setUserQuesAnsDetails(final List<UserQuesAnsDetail> userQuesAnsDetails) {
        this.userQuesAnsDetails = userQuesAnsDetails;
    }
}
