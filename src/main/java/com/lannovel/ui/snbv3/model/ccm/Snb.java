package com.lannovel.ui.snbv3.model.ccm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

/**
 * The listing part of the cars config: WhatsApp widgets and the smart filters.
 */
public class Snb {

    @SerializedName("assuredWhatsappConfig")
    @Expose
    private List<AssuredWhatsappConfig> assuredWhatsappConfig;

    @SerializedName("smartFilterObject")
    @Expose
    private SmartFilterObject[] smartFilterObject;

    @SerializedName("snbWhatsappWidgetConfig")
    @Expose
    private SnbWhatsappWidgetConfig snbWhatsappWidgetConfig;

    public List<AssuredWhatsappConfig> getAssuredWhatsappConfig() {
        return assuredWhatsappConfig;
    }

    public SmartFilterObject[] getSmartFilterObject() {
        return smartFilterObject;
    }

    public SnbWhatsappWidgetConfig getSnbWhatsappWidgetConfig() {
        return snbWhatsappWidgetConfig;
    }
}
