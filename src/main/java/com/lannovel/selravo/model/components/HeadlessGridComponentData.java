/*
 * Grid widget model with a title, a subtitle, a Config holding the grid height and a list of
 * Content items for the title-subtitle contract. Nothing here assigns the fields.
 */
package com.lannovel.selravo.model.components;

import com.lannovel.selravo.component.contract.WidgetTitleSubtitleItem;

import java.util.ArrayList;

public class HeadlessGridComponentData {
    public static class Config{
        /**
         * Package-private int, so it reads 0 when never set, not null.
         */
        int gridHeight;

        public int getGridHeight() {
            return gridHeight;
        }
    }

    public static class Content implements WidgetTitleSubtitleItem {
        private String imageUrl;
        private String subTitle;
        private String title;
        private UrlData urlKey;

        public String getImageUrl() {
            return imageUrl;
        }

        @Override
        public String getSubTitle() {
            return subTitle;
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public String getUrl() {
            return imageUrl;
        }

        public UrlData getUrlKey() {
            return urlKey;
        }
    }

    private Config config;
    private ArrayList<Content> content;
    private String subTitle;
    private String title;

    public Config getConfig() {
        return config;
    }

    public ArrayList<Content> getContent() {
        return content;
    }

    /**
     * Spelled getSubtitle, unlike getSubTitle on Content; the outer class does not implement the
     * contract.
     */
    public String getSubtitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }
}
