/*
 * Groups the suggestion lists returned under one name, filled by Gson by key. Each list field
 * starts as an empty ArrayList and Gson runs the no-arg constructor, so a key absent from the JSON
 * leaves an empty list rather than null.
 */
package com.lannovel.homes.models.suggestions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Data {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("topBuilders")
    @Expose
    private List<TopBuilder> topBuilders = new ArrayList<>();
    @SerializedName("topProjects")
    @Expose
    private List<TopProject> topProjects = new ArrayList<>();
    @SerializedName("topLocalities")
    @Expose
    private List<TopLocality> topLocalities = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<TopBuilder> getTopBuilders() {
        return topBuilders;
    }

    /**
     * Setters replace the list reference itself, so passing null brings back the null case the
     * initial values avoid. The caller's list is stored without copying.
     */
    public void setTopBuilders(List<TopBuilder> topBuilders) {
        this.topBuilders = topBuilders;
    }

    public List<TopLocality> getTopLocalities() {
        return topLocalities;
    }

    public void setTopLocalities(List<TopLocality> topLocalities) {
        this.topLocalities = topLocalities;
    }

    public List<TopProject> getTopProjects() {
        return topProjects;
    }

    public void setTopProjects(List<TopProject> topProjects) {
        this.topProjects = topProjects;
    }

}
