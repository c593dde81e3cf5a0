/*
 * List of locality records, each with coordinates as strings and names and identifiers for its
 * city and state.
 */
package com.lannovel.homepage.helper.model;

import java.util.List;

public class LocalityFetcherResponse {
    public List<com.lannovel.homepage.helper.model.LocalityFetcherResponse.Data> data;

    public class Data {

        public String latitude;
        public String longitude;
        public String localityName;
        public String localityId;
        public String cityName;
        /**
         * Unlike the other identifiers, cityId is a primitive int, so it is 0 when unset.
         */
        public int cityId;
        public String stateId;
        public String stateName;

    }
}
