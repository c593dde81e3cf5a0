package com.lannovel.android.selravo.ul.models.remote.pageinfo;

import com.lannovel.android.selravo.ul.ui.components.contract.WidgetTitleItem;

/**
 * A popular service in the landing page's city; a tap loads its page.
 */
public class PopularService implements WidgetTitleItem {

    private long catId;
    private String catName;
    private String urlKeyword;

    public String getCatName() {
        return catName;
    }

    public String getUrlKeyword() {
        return urlKeyword;
    }

    @Override
    public String getTitle() {
        return catName;
    }

    @Override
    public long getId() {
        return catId;
    }
}
