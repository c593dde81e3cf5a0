/*
 * Maps a nested JSON response onto Gson-annotated classes and exposes its list of collection
 * entries, each an image URL, text and content URL, through getCollections.
 */
package com.lannovel.models;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class CollectionsModel {
    public static class CollectionModel {
        public String imageUrl;
        public String text;
        public String contentUrl;
    }

    public static class CollectionModuleApplication {
        public List<CollectionModel> collections = Collections.emptyList();
    }

    public static class CollectionModuleApplicationResponse {
        @SerializedName("CollectionModuleApplication")
        public CollectionModuleApplication application = new CollectionModuleApplication();
    }

    @SerializedName("CollectionModuleApplicationResponse")
    public CollectionModuleApplicationResponse response = new CollectionModuleApplicationResponse();

    /**
     * Every level is initialized, so when Gson finds no matching key the defaults stand and this
     * returns an immutable empty list instead of failing.
     */
    public List<CollectionModel> getCollections(){
        return response.application.collections;
    }
}
