/*
 * Holds a category listing response: a success flag plus a Data object carrying two lists, one of
 * evaluate-and-choose categories with nested children and one of flat other categories. No setters
 * exist here, so every field reads as null or false until code outside these methods fills it.
 */
package com.lannovel.selravo.model.listing;

import java.util.ArrayList;

public class APIGetCategoryListingResponse
{
    public Data getData()
    {
        return data;
    }

    public boolean getSuccess()
    {
        return success;
    }

    /**
     * Static, so a Data can be created without an enclosing response instance.
     */
    public static class Data
    {
        public ArrayList<EvaluateAndChoose> getEvaluateAndChoose()
        {
            return evaluateAndChoose;
        }

        public ArrayList<OtherCategories> getOtherCategories()
        {
            return otherCategories;
        }

        private ArrayList<OtherCategories> otherCategories;

        private ArrayList<EvaluateAndChoose> evaluateAndChoose;

    }
    private Data data;

    private boolean success;

}
