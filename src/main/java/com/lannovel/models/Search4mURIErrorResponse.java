package com.lannovel.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The error answer of a search made from a URI: the errors with their codes (e.g. NOT_FOUND). */
public class Search4mURIErrorResponse {

    @SerializedName("SearchApplicationResponse")
    private SearchApplicationResponse searchApplicationResponse;

    public SearchApplicationResponse getSearchApplicationResponse() {
        return searchApplicationResponse;
    }

    public static class SearchApplicationResponse {
        @SerializedName("errors")
        private List<Error> errors;

        public List<Error> getErrors() {
            return errors;
        }
    }

    public static class Error {
        @SerializedName("code")
        private String code;
        @SerializedName("message")
        private String message;

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}
