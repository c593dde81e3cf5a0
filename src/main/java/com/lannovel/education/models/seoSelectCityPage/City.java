package com.lannovel.education.models.seoSelectCityPage;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A city (or, for study abroad, a country) to browse colleges in: its name, the name the search
 * takes (seoString), a flag image for countries, and whether it is selected. An absent "selected"
 * reads as not selected.
 */
public class City {

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("seoString")
    @Expose
    private String seoString;

    @SerializedName("flagUrl")
    @Expose
    private String flagUrl;

    @SerializedName("selected")
    @Expose
    private Boolean selected = Boolean.FALSE;

    public String getName() {
        return name;
    }

    public String getSeoString() {
        return seoString;
    }

    public String getFlagUrl() {
        return flagUrl;
    }

    public Boolean getSelected() {
        return selected != null ? selected : Boolean.FALSE;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }
}
