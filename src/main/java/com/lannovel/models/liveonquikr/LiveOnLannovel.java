package com.lannovel.models.liveonquikr;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Root of the response. Gson fills the single "liveOnLannovelResponse" key into the nested object and
 * leaves it null when the key is missing.
 */
public class LiveOnLannovel{

    @SerializedName("liveOnLannovelResponse")
    @Expose
    private LiveOnLannovelResponse liveOnLannovelResponse;

    /**
     * 
     * @return
     *     The liveOnLannovelResponse
     */
    public LiveOnLannovelResponse getLiveOnLannovelResponse() {
        return liveOnLannovelResponse;
    }

    /**
     * 
     * @param liveOnLannovelResponse
     *     The liveOnLannovelResponse
     */
    public void setLiveOnLannovelResponse(LiveOnLannovelResponse liveOnLannovelResponse) {
        this.liveOnLannovelResponse = liveOnLannovelResponse;
    }

}
