/*
 * Holds configuration answers in three lists of ConfigQuestionCategories: category level,
 * subcategory level and task level. Each list starts empty, so the getters return an empty list
 * rather than null until a setter replaces it. The getters hand out the field itself, so callers
 * can add entries to the returned list directly. Passing null to a setter makes the matching
 * getter return null.
 */
package com.lannovel.selravo.booknow.model;

import java.util.ArrayList;

public class ConfigQuestionRequest {
    private ArrayList<ConfigQuestionCategories> categoryQuestions = new ArrayList<>();
    private ArrayList<ConfigQuestionCategories> subCategoryQuestions = new ArrayList<>();
    private ArrayList<ConfigQuestionCategories> taskQuestions = new ArrayList<>();

    public ArrayList<ConfigQuestionCategories> getCategoryQuestions() {
        return categoryQuestions;
    }

    public ArrayList<ConfigQuestionCategories> getSubCategoryQuestions() {
        return subCategoryQuestions;
    }

    public ArrayList<ConfigQuestionCategories> getTaskQuestions() {
        return taskQuestions;
    }

    public void setCategoryQuestions(ArrayList<ConfigQuestionCategories> categoryQuestions) {
        this.categoryQuestions = categoryQuestions;
    }

    public void setSubCategoryQuestions(ArrayList<ConfigQuestionCategories> subCategoryQuestions) {
        this.subCategoryQuestions = subCategoryQuestions;
    }

    public void setTaskQuestions(ArrayList<ConfigQuestionCategories> taskQuestions) {
        this.taskQuestions = taskQuestions;
    }
}
