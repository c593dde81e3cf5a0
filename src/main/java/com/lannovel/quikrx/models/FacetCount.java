/*
 * Gson wrapper holding one facet, the per-brand counts in AttrBrandNameValue, read from the JSON
 * key attr_brand_name_value; the field is null when that key is absent.
 */
package com.lannovel.quikrx.models;

import com.google.gson.annotations.Expose;

public class FacetCount {

    @Expose
    private AttrBrandNameValue attr_brand_name_value;

    /**
     * 
     * @return
     *     The attr_brand_name_value
     */
    public AttrBrandNameValue getAttr_brand_name_value() {
        return attr_brand_name_value;
    }

    /**
     * 
     * @param attr_brand_name_value
     *     The attr_brand_name_value
     */
    public void setAttr_brand_name_value(AttrBrandNameValue attr_brand_name_value) {
        this.attr_brand_name_value = attr_brand_name_value;
    }

}
