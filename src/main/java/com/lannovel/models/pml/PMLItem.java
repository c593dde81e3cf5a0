/*
 * Gson-mapped item carrying a category id, a count, a string attribute map and a bucket list; its
 * natural order ranks items by count, highest first.
 */
package com.lannovel.models.pml;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class PMLItem implements Comparable<PMLItem> {
    @SerializedName("cat_id")
    public long catId;

    @SerializedName("count")
    public int count;

    @SerializedName("attr")
    public Map<String, String> attrs;

    @SerializedName("buckets")
    public List<PMLBucket> bucketList;

    @Override
    public int compareTo(@NonNull PMLItem other) {
        // Counts 5 and 3 give -1, so 5 sorts first; equal counts give 0.
        return this.count > other.count ? -1 : this.count < other.count ? 1 : 0;
    }
}
