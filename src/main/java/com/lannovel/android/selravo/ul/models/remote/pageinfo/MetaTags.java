package com.lannovel.android.selravo.ul.models.remote.pageinfo;

/**
 * The page's meta title and description.
 */
public class MetaTags {

    private String title;
    private String description;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

}
