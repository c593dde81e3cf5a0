/*
 * One auto-suggest entry: an AttributeNames block plus a count, mapped by Gson from the keys
 * attributeNames and count.
 */
package com.lannovel.cars.homepage.models.autosuggest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AutoSuggest {

    @SerializedName("attributeNames")
    @Expose
    private AttributeNames attributeNames;
    /**
     * Boxed Integer, so a missing count stays null rather than 0, and unboxing it unchecked would
     * throw.
     */
    @SerializedName("count")
    @Expose
    private Integer count;

    public AttributeNames getAttributeNames() {
        return attributeNames;
    }

    public void setAttributeNames(AttributeNames attributeNames) {
        this.attributeNames = attributeNames;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

}
