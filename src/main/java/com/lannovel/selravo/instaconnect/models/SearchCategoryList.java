package com.lannovel.selravo.instaconnect.models;

import java.util.ArrayList;

/**
 * A category with its sub categories
 */
public class SearchCategoryList {
    public String categoryName;
    /**
     * A primitive int, so it is 0 when no value is set.
     */
    public int categoryId;
    public ArrayList<SearchSubCategoryModel> subCategoryList;
}
