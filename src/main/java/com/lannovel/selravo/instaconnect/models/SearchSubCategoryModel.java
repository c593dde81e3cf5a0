/*
 * A subcategory entry with its id, name, child count and a selection flag.
 */
package com.lannovel.selravo.instaconnect.models;

public class SearchSubCategoryModel {

    public long id;
    public String catName;
    public String categoryList;
    public int childCount;
    public boolean isSelected;
}
