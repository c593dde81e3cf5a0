package com.lannovel.android.selravo.ul.models.remote.smes;

import java.util.List;

/**
 * The lead created and the providers that match it.
 */
public class LeadAndSmesResponse {

    private boolean success;
    private long leadId;
    private List<SmeList> data;

    public boolean isSuccess() {
        return success;
    }

    public long getLeadId() {
        return leadId;
    }

    public List<SmeList> getData() {
        return data;
    }

}
