/*
 * Top-level container that Gson fills from a JSON object whose keys name the filter sections. Each
 * key maps to one typed field, and a section missing from the JSON leaves its field null, so the
 * matching getter returns null.
 */
package com.lannovel.homes.models.staticfilters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class StaticFilters {

    @SerializedName("Agricultural")
    @Expose
    private Agricultural agricultural;
    @SerializedName("Buy")
    @Expose
    private Buy buy;
    @SerializedName("Commercial")
    @Expose
    private Commercial commercial;
    @SerializedName("PG")
    @Expose
    private PG pG;
    /**
     * Unlike the other keys, this one is lower-case. Gson matches names exactly, so a "Projects"
     * key would not fill this field.
     */
    @SerializedName("projects")
    @Expose
    private Projects projects;
    @SerializedName("Rent")
    @Expose
    private Rent rent;

    public Agricultural getAgricultural() {
        return agricultural;
    }

    public void setAgricultural(Agricultural agricultural) {
        this.agricultural = agricultural;
    }

    public Buy getBuy() {
        return buy;
    }

    public void setBuy(Buy buy) {
        this.buy = buy;
    }

    public Commercial getCommercial() {
        return commercial;
    }

    public void setCommercial(Commercial commercial) {
        this.commercial = commercial;
    }

    public PG getPG() {
        return pG;
    }

    public void setPG(PG pG) {
        this.pG = pG;
    }

    public Projects getProjects() {
        return projects;
    }

    public void setProjects(Projects projects) {
        this.projects = projects;
    }

    public Rent getRent() {
        return rent;
    }

    public void setRent(Rent rent) {
        this.rent = rent;
    }

}
