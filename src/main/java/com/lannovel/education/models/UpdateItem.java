package com.lannovel.education.models;

import com.google.gson.annotations.SerializedName;

/**
 * Holds one update entry in the same shape as Article. The date, author and thumbnail keys map to
 * the timestamp, source and url fields.
 */
public class UpdateItem {
    @SerializedName("title")
    public String title;

    @SerializedName("date")
    public String timestamp;

    @SerializedName("content")
    public String content;

    @SerializedName("id")
    String id;

    @SerializedName("author")
    public String source;

    @SerializedName("excerpt")
    public String excerpt;

    @SerializedName("thumbnail")
    public String url;
}
