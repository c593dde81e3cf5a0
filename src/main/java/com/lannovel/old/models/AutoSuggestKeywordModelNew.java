package com.lannovel.old.models;

import com.google.gson.JsonObject;

import java.util.List;

/**
 * The keyword suggestions for typed search text.
 */
public class AutoSuggestKeywordModelNew {

    public List<SearchResult> searchResult;

    /**
     * One suggestion: a keyword and the category it is found in (ids 0: no category).
     */
    public static class SearchResult {
        public String searchKeyword;
        public String subCatName;
        public Integer globalMetaCatId = 0;
        public Integer globalSubCatId = 0;
        public String searchCount;
        /** The suggested entity's details, e.g. "institute_id" of a college suggestion. */
        public JsonObject entityAttributes;

        public String getSearchKeyword() {
            return searchKeyword;
        }

        public void setSearchKeyword(String searchKeyword) {
            this.searchKeyword = searchKeyword;
        }

        public String getSubCatName() {
            return subCatName;
        }

        public void setSubCatName(String subCatName) {
            this.subCatName = subCatName;
        }

        public Integer getGlobalMetaCatId() {
            return globalMetaCatId;
        }

        public void setGlobalMetaCatId(Integer globalMetaCatId) {
            this.globalMetaCatId = globalMetaCatId;
        }

        public Integer getGlobalSubCatId() {
            return globalSubCatId;
        }

        public void setGlobalSubCatId(Integer globalSubCatId) {
            this.globalSubCatId = globalSubCatId;
        }

        public JsonObject getEntityAttributes() {
            return entityAttributes;
        }

        public String getSearchCount() {
            return searchCount;
        }

        public void setSearchCount(String searchCount) {
            this.searchCount = searchCount;
        }
    }
}
