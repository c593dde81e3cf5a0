package com.lannovel.homes.models.blogs;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A post of the real-estate blog, as the blog's JSON API lists it.
 */
public class Post {

    private Integer id;
    private String url;
    private String title;
    @SerializedName("title_plain")
    private String titlePlain;
    private String modified;
    private Author author;
    private List<Attachment> attachments;

    public Integer getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getTitlePlain() {
        return titlePlain;
    }

    /**
     * "yyyy-MM-dd HH:mm:ss".
     */
    public String getModified() {
        return modified;
    }

    public Author getAuthor() {
        return author;
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }
}
