/*
 * An attribute value with an id, a name and an optional child attribute list, kept in private
 * fields behind accessors. The getters are named getId and getName while the setters keep the
 * field names, so setValueId pairs with getId.
 */
package com.lannovel.selravo.instaconnect.models;

import com.lannovel.android.selravo.ul.models.remote.listingresults.AttList;

public class Value {

    private long valueId;
    private String valueName;
    private AttList childAttList;

    public AttList getChildAttList() {
        return childAttList;
    }

    public long getId() {
        return valueId;
    }

    public String getName() {
        return valueName;
    }

    public void setChildAttList(AttList childAttList) {
        this.childAttList = childAttList;
    }

    public void setValueId(long valueId) {
        this.valueId = valueId;
    }

    public void setValueName(String valueName) {
        this.valueName = valueName;
    }
}
