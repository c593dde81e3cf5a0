/*
 * Top-level evaluate-and-choose category: ids and name, with a list of ChildCatDetails roots whose
 * nested children form the category's subtree.
 */
package com.lannovel.selravo.model.listing;

import java.util.ArrayList;

public class EvaluateAndChoose
{
    public long getCatId()
    {
        return catId;
    }

    public String getCatName()
    {
        return catName;
    }

    public ArrayList<ChildCatDetails> getChildCatDetails()
    {
        return childCatDetails;
    }

    public long getGlobalCatId()
    {
        return globalCatId;
    }

    private long catId;
    private String catName;

    private long globalCatId;

    private ArrayList<ChildCatDetails> childCatDetails;
}
