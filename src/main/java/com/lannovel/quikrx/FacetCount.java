package com.lannovel.quikrx;

import com.google.gson.annotations.Expose;

/**
 * Model class for facet counts
 */

public class FacetCount {

    /**
     * The snake_case field name is the JSON key, so keep it even if the accessor names change.
     */
    @Expose
    private AttrBrandNameValue attr_brand_name_value;

    /**
     *
     * @return
     * The attr_brand_name_value
     */
    public AttrBrandNameValue getAttr_brand_name_value() {
        return attr_brand_name_value;
    }

    /**
     *
     * @param attrBrandNameValue
     * The attr_brand_name_value
     */
    public void setAttr_brand_name_value(AttrBrandNameValue attrBrandNameValue) {
        this.attr_brand_name_value = attrBrandNameValue;
    }

}
