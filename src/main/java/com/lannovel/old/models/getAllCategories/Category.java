package com.lannovel.old.models.getAllCategories;

import com.google.gson.annotations.SerializedName;

/**
 * A category as the getAllCategories API sends it: its id, its parent's id (0 for a top
 * category), its global id, its name and short name, and whether alerts can be made in it.
 */
public class Category {

    private long id;
    private long pid;
    private long globalid;
    private String name;
    @SerializedName("short")
    private String shortName;
    private int showinalert;

    public Category() {
    }

    public Category(long id, long pid, long globalid, String name, String shortName, int showinalert) {
        this.id = id;
        this.pid = pid;
        this.globalid = globalid;
        this.name = name;
        this.shortName = shortName;
        this.showinalert = showinalert;
    }

    public long getId() {
        return id;
    }

    public long getPid() {
        return pid;
    }

    public long getGlobalid() {
        return globalid;
    }

    public String getName() {
        return name;
    }

    public String getShort() {
        return shortName;
    }

    public int getShowinalert() {
        return showinalert;
    }
}
