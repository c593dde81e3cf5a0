package com.lannovel.selravo.model.components;

import java.util.ArrayList;

/**
 * The categories under a services category (partnerConnect categories): each with its services.
 * data is null when absent.
 */
public class APIGetCategoryResponse {
    private boolean success;
    private ArrayList<SubCatModel> data;

    public boolean isSuccess() {
        return success;
    }

    public ArrayList<SubCatModel> getData() {
        return data;
    }
}
