/*
 * Search field model: a Content with hint text and a UrlData key, plus a Config that has no fields
 * and carries nothing.
 */
package com.lannovel.selravo.model.components;

public class SearchFieldData {
    public static class Config {

    }
    public static class Content {
        private String hintText;
        UrlData urlKey;

        public String getHintText() {
            return hintText;
        }

        public UrlData getUrlKey() {
            return urlKey;
        }
    }

    private Content content;
    private Config config;

    public Config getConfig() {
        return config;
    }

    public Content getContent() {
        return content;
    }
}
