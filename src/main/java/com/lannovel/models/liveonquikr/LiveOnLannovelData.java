/*
 * Holds three counters nested under the "liveOnLannovelData" key of the response, which Gson fills
 * by the serialized names below; the getters and setters only read and write those fields.
 */
package com.lannovel.models.liveonquikr;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LiveOnLannovelData {

    /**
     * The counters are boxed Integer, so a key absent from the JSON leaves its field null rather
     * than 0; a caller that unboxes into an int must check for null first.
     */
    @SerializedName("activeChats")
    @Expose
    private Integer activeChats;
    @SerializedName("adCount")
    @Expose
    private Integer adCount;
    @SerializedName("onlineUsers")
    @Expose
    private Integer onlineUsers;

    /**
     * 
     * @return
     *     The activeChats
     */
    public Integer getActiveChats() {
        return activeChats;
    }

    /**
     * 
     * @return
     *     The adCount
     */
    public Integer getAdCount() {
        return adCount;
    }

    /**
     * 
     * @return
     *     The onlineUsers
     */
    public Integer getOnlineUsers() {
        return onlineUsers;
    }

    /**
     * 
     * @param activeChats
     *     The activeChats
     */
    public void setActiveChats(Integer activeChats) {
        this.activeChats = activeChats;
    }

    /**
     * 
     * @param adCount
     *     The adCount
     */
    public void setAdCount(Integer adCount) {
        this.adCount = adCount;
    }

    /**
     * 
     * @param onlineUsers
     *     The onlineUsers
     */
    public void setOnlineUsers(Integer onlineUsers) {
        this.onlineUsers = onlineUsers;
    }

}
