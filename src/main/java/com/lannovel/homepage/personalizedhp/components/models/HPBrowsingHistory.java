package com.lannovel.homepage.personalizedhp.components.models;

/**
 * The browsing history component's model: whether its title shows.
 */
public class HPBrowsingHistory {
    private boolean showTitle;

    public boolean isShowTitle() {
        return showTitle;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }
}
