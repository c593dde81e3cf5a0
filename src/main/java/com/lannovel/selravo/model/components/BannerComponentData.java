/*
 * Banner widget model with a header title, a Config holding the scroll duration, and a list of
 * Content items that fill the title, subtitle and url contract. Nothing here assigns the fields,
 * so each getter returns null until something outside sets them.
 */
package com.lannovel.selravo.model.components;

import com.lannovel.selravo.component.contract.WidgetTitleSubtitleItem;

import java.util.ArrayList;

public class BannerComponentData {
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
        public String getUrl() { return imageUrl;}

        public UrlData getUrlKey() {
            return urlKey;
        }
    }

    public static class Config{
        /**
         * Boxed, so it can be null; unboxing it to int without a check throws
         * NullPointerException.
         */
        private Integer scrollDuration;

        public Integer getScrollDuration() {
            return scrollDuration;
        }
    }

    private Config config;
    private ArrayList<Content> content;
    private String headerTitle;

    public Config getConfig() {
        return config;
    }

    public ArrayList<Content> getContent() {
        return content;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }
}
