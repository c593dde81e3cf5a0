/*
 * Holds one Gson-mapped list of strings.
 */
package com.lannovel.homes.models.blogs;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CustomFields {
    /**
     * The hyphenated key cannot be a Java field name, so this annotation maps it; the list stays
     * null when the key is absent.
     */
    @SerializedName("wsw-settings")
    @Expose
    private List<String> wswSettings = null;

    public List<String> getWswSettings() {
        return wswSettings;
    }

    public void setWswSettings(List<String> wswSettings) {
        this.wswSettings = wswSettings;
    }
}
