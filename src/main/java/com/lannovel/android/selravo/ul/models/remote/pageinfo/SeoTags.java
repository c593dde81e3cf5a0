package com.lannovel.android.selravo.ul.models.remote.pageinfo;

/**
 * The action bar title and the banner's title and subtitle (HTML) of a landing page.
 */
public class SeoTags {

    private String actionBarTitle;
    private String title;
    private String subTitle;

    public String getActionBarTitle() {
        return actionBarTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

}
