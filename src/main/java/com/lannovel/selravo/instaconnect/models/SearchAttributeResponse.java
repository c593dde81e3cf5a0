package com.lannovel.selravo.instaconnect.models;

import java.util.ArrayList;

/**
 * This model is for Search Attributes Response
 */
public class SearchAttributeResponse {

    /**
     * success is a String and data is null until assigned.
     */
    public String success;
    public String apiVersion;
    public ArrayList<SearchAttributeModel> data;
}
