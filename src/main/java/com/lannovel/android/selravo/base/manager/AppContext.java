package com.lannovel.android.selravo.base.manager;

/**
 * The host app's settings that the services module needs.
 */
public interface AppContext {

    String getChannel();

    String getHeaderAppClient();

    String getBaseUrl();

    String getMotherAppPackageName();

    String getHomeDeepLink();

    String getBaseImageUrl();
}
