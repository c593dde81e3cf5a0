package com.lannovel.education.studyAbroad.models.studyAbroadExperts;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One study abroad expert (an ad of the experts' category): its ad id, title, text and images.
 */
public class Doc {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("title")
    @Expose
    private String title;

    @SerializedName("content")
    @Expose
    private String content;

    @SerializedName("imageUrl")
    @Expose
    private List<String> imageUrl;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public List<String> getImageUrl() {
        return imageUrl;
    }
}
