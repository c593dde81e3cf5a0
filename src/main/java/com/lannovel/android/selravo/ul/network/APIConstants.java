/*
 * Groups constants under nested interfaces; none of them declares any members, so for now they
 * serve only as names.
 */
package com.lannovel.android.selravo.ul.network;

public class APIConstants {

    public interface LISTING_RESULTS {
    }

    public interface CATEGORY {
    }

    public interface ATTRIBUTES {
    }

    public interface CATEGORIES {
    }

    public interface TSP_FORM {
    }

    public interface ContentType {
    }

}
