/*
 * Banner list model: one image, description and header title for the whole list, plus Content
 * items that carry only a title and a UrlData key.
 */
package com.lannovel.selravo.model.components;

import com.lannovel.selravo.component.contract.WidgetTitleItem;

import java.util.ArrayList;

public class PartialBannerListData {
    /**
     * Implements only the title contract; unlike the other Content classes it has no image or
     * subtitle field.
     */
    public static class Content implements WidgetTitleItem {
        // region Fields

        private String title;

        UrlData urlKey;

        // endregion

        // region Getters

        @Override
        public String getTitle() {
            return title;
        }

        public UrlData getUrlKey() {
            return urlKey;
        }

        //endregion
    }

    // region Fields

    private String description;
    private String headerTitle;
    private String imageUrl;
    private ArrayList<Content> content;

    // endregion

    // region Getters

    public ArrayList<Content> getContent() {
        return content;
    }

    public String getDescription() {
        return description;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    //endregion
}
