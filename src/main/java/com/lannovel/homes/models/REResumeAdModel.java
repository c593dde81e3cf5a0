/*
 * Holds the state needed to pick up a partly filled post-ad form: its category and subcategory,
 * how much of it was filled, and the saved form attributes. The getters and setters read and write
 * each field directly, with no checks.
 */
package com.lannovel.homes.models;

import com.lannovel.models.postad.FormAttributes;

public class REResumeAdModel {

    private String postAdCategory;
    private String postAdSubCategory;
    /**
     * The int and String forms of the fill level are separate fields, and neither setter updates
     * the other, so callers must set both to keep them in step.
     */
    private int filledPercentage;
    private String percentageFilled;
    private FormAttributes savedPostAdFormAttributes;

    public int getFilledPercentage() {
        return filledPercentage;
    }

    public String getPercentageFilled() {
        return percentageFilled;
    }

    public String getPostAdCategory() {
        return postAdCategory;
    }

    public String getPostAdSubCategory() {
        return postAdSubCategory;
    }

    public FormAttributes getSavedPostAdFormAttributes() {
        return savedPostAdFormAttributes;
    }

    public void setFilledPercentage(int filledPercentage) {
        this.filledPercentage = filledPercentage;
    }

    public void setPercentageFilled(String percentageFilled) {
        this.percentageFilled = percentageFilled;
    }

    public void setPostAdCategory(String postAdCategory) {
        this.postAdCategory = postAdCategory;
    }

    public void setPostAdSubCategory(String postAdSubCategory) {
        this.postAdSubCategory = postAdSubCategory;
    }

    public void setSavedPostAdFormAttributes(FormAttributes savedPostAdFormAttributes) {
        this.savedPostAdFormAttributes = savedPostAdFormAttributes;
    }
}
