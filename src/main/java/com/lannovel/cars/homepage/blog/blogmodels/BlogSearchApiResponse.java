package com.lannovel.cars.homepage.blog.blogmodels;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The answer of the cars blog search: the blogs (videos, reviews, launches) that matched.
 */
public class BlogSearchApiResponse {

    @SerializedName("blogs")
    public List<Blog> blogs;

    public List<Blog> getBlogs() {
        return blogs;
    }

    public static class Blog {
        @SerializedName("title")
        public String title;
        @SerializedName("url")
        public String url;
        @SerializedName("imageUrl")
        public String imageUrl;
        @SerializedName("blogCategory")
        public String blogCategory;
    }
}
