package com.lannovel.escrow.nationwide;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A subcategory row of the nationwide categories (nw_subcats.json): its title, category id and global id. */
public class MainSubcat {

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("catId")
    private int catId;

    @Expose
    @SerializedName("gid")
    private int gid;

    public final String getTitle() {
        return title;
    }

    public final int getCatId() {
        return catId;
    }

    public final int getGid() {
        return gid;
    }
}
