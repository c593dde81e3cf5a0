package com.lannovel.quikrx.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Products {

    /**
     * The lists start empty, but an explicit null in the JSON overwrites them.
     */
    @Expose
    @SerializedName("58")
    private List<_58> _58 = new ArrayList<_58>();
    @SerializedName("64")
    @Expose
    private List<_64> _64 = new ArrayList<_64>();

    /**
     * @return The _58
     */
    public List<_58> get58() {
        return _58;
    }

    /**
     * @param _58 The 58
     */
    public void set58(List<_58> _58) {
        this._58 = _58;
    }

    /**
     * @return The _64
     */
    public List<_64> get64() {
        return _64;
    }

    /**
     * @param _64 The 64
     */
    public void set64(List<_64> _64) {
        this._64 = _64;
    }

}
