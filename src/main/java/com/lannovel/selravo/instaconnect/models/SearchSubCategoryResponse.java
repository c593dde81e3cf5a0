/*
 * Response that wraps a list of subcategories, with the success flag and API version as strings.
 */
package com.lannovel.selravo.instaconnect.models;

import java.util.ArrayList;

public class SearchSubCategoryResponse {

    public String success;
    public String apiVersion;
    public ArrayList<SearchSubCategoryModel> data;

}
