/*
 * Supplies fixed app configuration to shared code: the channel name, API base URL, parent package
 * name, home deep link and image host. Each getter returns a constant, and the image URL is joined
 * from a plain http scheme and a host.
 */
package com.lannovel.selravo.di;

import com.lannovel.android.selravo.base.manager.AppContext;

public enum AppContextImpl implements AppContext {

    INSTANCE;

    @Override
    public String getChannel() {
        return "android";
    }

    @Override
    public String getHeaderAppClient() {
        return null;
    }

    @Override
    public String getBaseUrl() {
        return "https://api.marketplace.example";
    }

    @Override
    public String getMotherAppPackageName() {
        return "com.lannovel";
    }

    @Override
    public String getHomeDeepLink() {
        return "https://www.marketplace.example/app/services";
    }

    @Override
    public String getBaseImageUrl() {
        return "http://" + "images.marketplace.example";
    }


}
