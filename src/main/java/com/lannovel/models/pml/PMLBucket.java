/*
 * Gson-mapped holder of one bucket's max, min and total as longs, each paired with a display
 * string read from its own label key.
 */
package com.lannovel.models.pml;

import com.google.gson.annotations.SerializedName;

public class PMLBucket {
    @SerializedName("max")
    public long max;

    @SerializedName("min")
    public long min;

    @SerializedName("total")
    public long total;

    @SerializedName("maxLabel")
    public String maxLabel;

    @SerializedName("minLabel")
    public String minLabel;

    @SerializedName("totalLabel")
    public String totalLabel;
}
