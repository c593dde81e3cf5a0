package com.lannovel.android.selravo.ul.models.remote.categories;

import java.util.List;

/**
 * The sub-categories of a category, each with its services.
 */
public class APIGetCategoryResponse {

    private boolean success;
    private List<SubCatModel> data;

    public boolean isSuccess() {
        return success;
    }

    public List<SubCatModel> getData() {
        return data;
    }

}
