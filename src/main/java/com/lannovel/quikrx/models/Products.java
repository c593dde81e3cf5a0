/*
 * Gson holder for product lists stored under the numeric JSON keys 58 and 64, each mapped to its
 * own typed item list.
 */
package com.lannovel.quikrx.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Products {

    @Expose
    @SerializedName("58")
    private List<Products58Item> _58 = new ArrayList<Products58Item>();
    @SerializedName("64")
    @Expose
    private List<Products64Item> _64 = new ArrayList<Products64Item>();

    /**
     * @return The _58
     */
    public List<Products58Item> get58() {
        return _58;
    }

    /**
     * @param _58 The 58
     */
    public void set58(List<Products58Item> _58) {
        this._58 = _58;
    }

    /**
     * @return The _64
     */
    public List<Products64Item> get64() {
        return _64;
    }

    /**
     * @param _64 The 64
     */
    public void set64(List<Products64Item> _64) {
        this._64 = _64;
    }

}
