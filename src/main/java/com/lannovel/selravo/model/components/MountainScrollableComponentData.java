/*
 * Scrollable widget model with a header title and a list of Content items; each item feeds the
 * title-subtitle contract, and its getUrl gives the image address.
 */
package com.lannovel.selravo.model.components;

import com.lannovel.selravo.component.contract.WidgetTitleSubtitleItem;

import java.util.ArrayList;

public class MountainScrollableComponentData {
    public static class Content implements WidgetTitleSubtitleItem {
        private String imageUrl;
        /**
         * Named subtitle here while the other Content classes use subTitle, so any mapping by
         * field name treats them as different keys.
         */
        private String subtitle;
        private String title;
        UrlData urlKey;

        public String getImageUrl() {
            return imageUrl;
        }

        @Override
        public String getSubTitle() {
            return subtitle;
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

    private ArrayList<Content>  content;
    private String headerTitle;
    public ArrayList<Content> getContent() {
        return content;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }
}
