/*
 * Pairs a displayText string with an identifierText string, both read from JSON by Gson. Either
 * stays null when its key is missing, and the setters overwrite values without checks.
 */
package com.lannovel.ui.snbv3.model.ccm;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Identifier {

    @SerializedName("displayText")
    @Expose
    private String displayText;
    @SerializedName("identifierText")
    @Expose
    private String identifierText;

    public String getDisplayText() {
        return displayText;
    }

    public String getIdentifierText() {
        return identifierText;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public void setIdentifierText(String identifierText) {
        this.identifierText = identifierText;
    }
}
