package com.lannovel.homes.models.blogs;

/**
 * The author of a blog post.
 */
public class Author {

    private String name;

    public String getName() {
        return name;
    }
}
