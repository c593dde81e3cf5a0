/*
 * Widget model with one Content (title, image, button text and UrlData key) and a Config holding
 * the button background and title text colors as strings.
 */
package com.lannovel.selravo.model.components;

public class SundaramData {
    public static class Config {
        private String btnBackgroundColor;
        private String titleTextColor;

        public String getBtnBackgroundColor() {
            return btnBackgroundColor;
        }

        public String getTitleTextColor() {
            return titleTextColor;
        }
    }

    public static class Content {
        /**
         * Package-private fields, unlike the private fields in Config; nothing here assigns them,
         * so getters return null until set from outside.
         */
        String actionBtnText;
        String imageUrl;
        String title;

        UrlData urlKey;

        public String getActionBtnText() {
            return actionBtnText;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getTitle() {
            return title;
        }

        public UrlData getUrlKey() {
            return urlKey;
        }
    }

    private Config config;
    private Content content;

    public Config getConfig() {
        return config;
    }

    public Content getContent() {
        return content;
    }
}
