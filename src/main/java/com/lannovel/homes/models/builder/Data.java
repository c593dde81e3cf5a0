/*
 * Wraps one builder snippet and its list of project snippets as Gson parses them from the JSON
 * keys "builderSnippet" and "projectSnippets". The accessors hand back the stored objects
 * directly, so changes made through them alter this instance.
 */
package com.lannovel.homes.models.builder;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Data {

    @SerializedName("builderSnippet")
    @Expose
    private BuilderSnippet builderSnippet;
    /**
     * Null when the key is absent; an empty JSON array gives an empty list.
     */
    @SerializedName("projectSnippets")
    @Expose
    private ArrayList<ProjectSnippets> projectSnippets;

    /**
     * @return The builderSnippet
     */
    public BuilderSnippet getBuilderSnippet() {
        return builderSnippet;
    }

    /**
     * @param builderSnippet The builderSnippet
     */
    public void setBuilderSnippet(BuilderSnippet builderSnippet) {
        this.builderSnippet = builderSnippet;
    }

    /**
     * @return The projectSnippets
     */
    public ArrayList<ProjectSnippets> getProjectSnippets() {
        return projectSnippets;
    }

    /**
     * @param projectSnippets The projectSnippets
     */
    public void setProjectSnippets(ArrayList<ProjectSnippets> projectSnippets) {
        this.projectSnippets = projectSnippets;
    }

    @Override
    public String toString() {
        return "ClassData [builderSnippet = " + builderSnippet + ", projectSnippets = " + projectSnippets + "]";
    }


}
