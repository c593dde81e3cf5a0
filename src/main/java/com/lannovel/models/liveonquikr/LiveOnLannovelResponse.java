package com.lannovel.models.liveonquikr;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Either part may be null when its key is absent from the JSON.
 */
public class LiveOnLannovelResponse{

    /**
     * The key is "MetaData" with a capital M, unlike its sibling "liveOnLannovelData". The field
     * keeps that spelling and shares its type's name.
     */
    @SerializedName("MetaData")
    @Expose
    private MetaData MetaData;
    @SerializedName("liveOnLannovelData")
    @Expose
    private LiveOnLannovelData liveOnLannovelData;

    /**
     * 
     * @return
     *     The liveOnLannovelData
     */
    public LiveOnLannovelData getLiveOnLannovelData() {
        return liveOnLannovelData;
    }

    /**
     * 
     * @return
     *     The MetaData
     */
    public MetaData getMetaData() {
        return MetaData;
    }

    /**
     * 
     * @param liveOnLannovelData
     *     The liveOnLannovelData
     */
    public void setLiveOnLannovelData(LiveOnLannovelData liveOnLannovelData) {
        this.liveOnLannovelData = liveOnLannovelData;
    }

    /**
     * 
     * @param MetaData
     *     The MetaData
     */
    public void setMetaData(MetaData MetaData) {
        this.MetaData = MetaData;
    }

}
