package com.lannovel.homes.models.blogs;

/**
 * An image attached to a blog post.
 */
public class Attachment {

    private String url;

    public String getUrl() {
        return url;
    }
}
