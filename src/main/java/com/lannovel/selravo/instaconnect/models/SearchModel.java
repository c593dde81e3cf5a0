/*
 * Wraps a list of categories, each carrying its sub categories.
 */
package com.lannovel.selravo.instaconnect.models;

import java.util.ArrayList;

public class SearchModel {

    public String version;
    public String success;
    public ArrayList<SearchCategoryList> data;

}
