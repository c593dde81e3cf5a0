package com.lannovel.homes.models.collection;

import java.util.List;

/**
 * The collections (curated searches) of a city ("data": {"collections": [...]}).
 */
public class RECollections {

    private int statusCode;
    private Data data;

    public int getStatusCode() {
        return statusCode;
    }

    public Data getData() {
        return data;
    }

    public static class Data {

        private List<Collection> collections;

        public List<Collection> getCollections() {
            return collections;
        }
    }
}
