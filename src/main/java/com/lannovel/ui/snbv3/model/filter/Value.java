/*
 * Gson-mapped filter option with display text, a selected flag and a server value, each bound by
 * SerializedName to a JSON key of the same name. Expose marks all three fields for a Gson built to
 * require that annotation. selected is a boxed Boolean, so it stays null when the key is absent.
 */
package com.lannovel.ui.snbv3.model.filter;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Value {

    @SerializedName("displayText")
    @Expose
    private String displayText;
    @SerializedName("selected")
    @Expose
    private Boolean selected;
    @SerializedName("serverValue")
    @Expose
    private String serverValue;

    public String getDisplayText() {
        return displayText;
    }

    public Boolean getSelected() {
        return selected;
    }

    public String getServerValue() {
        return serverValue;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public void setServerValue(String serverValue) {
        this.serverValue = serverValue;
    }

}
