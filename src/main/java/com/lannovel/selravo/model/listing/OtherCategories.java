/*
 * Flat category entry with ids and a name, and no children or metadata.
 */
package com.lannovel.selravo.model.listing;

public class OtherCategories
{
    public long getCatId()
    {
        return catId;
    }

    public String getCatName()
    {
        return catName;
    }

    public long getGlobalCatId()
    {
        return globalCatId;
    }

    private long catId;
    private String catName;

    private long globalCatId;
}
