/*
 * Node of a category tree: each node carries its ids, name and metadata, plus a list of child
 * nodes of the same type, so a tree can nest to any depth.
 */
package com.lannovel.selravo.model.listing;

import java.util.ArrayList;

public class ChildCatDetails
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

    public MetaData getMetaData()
    {
        return metaData;
    }

    /**
     * Expansion state is the only field with a setter, so it is the one value callers change after
     * the node is built.
     */
    public void setExpanded(boolean expanded)
    {
        isExpanded = expanded;
    }

    public boolean isExpanded()
    {
        return isExpanded;
    }


    private long catId;
    private String catName;


    private boolean isExpanded;

    private long globalCatId;

    private MetaData metaData;


    /**
     * A null or empty list marks a leaf; callers walking the tree must stop there.
     */
    private ArrayList<ChildCatDetails> childCatDetails;

}
