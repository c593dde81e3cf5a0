/*
 * Search result made of a list of SuggestionSet entries. Each entry pairs suggestion text with
 * MetaData, which holds the matched category, service and attribute ids and names. It also pairs
 * it with ConnectOptions, which tells which connection kinds apply, their URLs and a partner flag.
 * Only helperCatId has a setter; every other value is read-only here.
 */
package com.lannovel.selravo.model;

import java.util.ArrayList;

public class SearchResponseModel {

    public static class SuggestionSet {

        public static class MetaData {

            /**
             * Boxed ids are null when unset; unboxing them throws NullPointerException.
             */
            private Long attrNameId;
            private Long attrValId;
            private String attribute;
            /**
             * Primitive, unlike the other ids, so it reads 0 rather than null when unset.
             */
            private long helperCatId;
            private String keywords;
            private String searchQuery;
            private String searchSubCategory;
            private Long serviceId;
            private String serviceType;
            private Long subCatId;
            private String SubCategory;
            private Long mGlobalId;


            public Long getAttrNameId() {
                return attrNameId;
            }

            public Long getAttrValId() {
                return attrValId;
            }

            public String getAttribute() {
                return attribute;
            }

            public long getHelperCatId() {
                return helperCatId;
            }

            /**
             * The only setter in this model; lets callers overwrite helperCatId after loading.
             */
            public void setHelperCatId(long helperCatId) {
                this.helperCatId = helperCatId;
            }

            public String getKeywords() {
                return keywords;
            }

            public String getSearchQuery() {
                return searchQuery;
            }

            public String getSearchSubCategory() {
                return searchSubCategory;
            }

            public Long getServiceId() {
                return serviceId;
            }

            public String getServiceType() {
                return serviceType;
            }

            public Long getSubCatId() {
                return subCatId;
            }

            public String getSubCategory() {
                return SubCategory;
            }

            public Long getmGlobalId() {
                return mGlobalId;
            }

        }

        /**
         * Holds a flag for each connection kind, the qcUrl and bookNowUrl targets, and the partner
         * flag.
         */
        public static class ConnectOptions {

            private boolean instaConnect;
            private boolean lannovelConnect;
            private boolean lannovelHelper;
            private String qcUrl;
            private String bookNowUrl;
            private boolean partner;

            public String getBookNowUrl() {
                return bookNowUrl;
            }

            public String getQcUrl() {
                return qcUrl;
            }

            public boolean isInstaConnect() {
                return instaConnect;
            }

            public boolean isPartner() {
                return partner;
            }

            public boolean isLannovelConnect() {
                return lannovelConnect;
            }

            public boolean isLannovelHelper() {
                return lannovelHelper;
            }
        }

        private MetaData metaData;
        private ConnectOptions connectOptions;
        private String suggestion;


        /**
         * Null when the entry has no connect options set.
         */
        public ConnectOptions getConnectOptions() {
            return connectOptions;
        }

        public MetaData getMetaData() {
            return metaData;
        }

        public String getSuggestion() {
            return suggestion;
        }
    }

    /**
     * Read through getSuggestionList, which returns this list itself, not a copy; null if never
     * set.
     */
    private ArrayList<SuggestionSet> data;

    public ArrayList<SuggestionSet> getSuggestionList() {
        return data;
    }
}
