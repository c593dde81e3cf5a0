/*
 * Bundles the session data, the fixed browse properties and the browse data provider that the
 * chooser dialog's onCreate assigns, and returns each unchanged through the factory interface.
 */
package com.lannovel.ui.snbv2.catchooser;

public class BrowseDialogFactory implements CatSubcatDialogFactory {
    public SessionData sessionData;
    public BrowseDialogPropertiesProvider properties;
    public BrowseDataProvider dataProvider;

    @Override
    public CatSubcatDialogProperties getProperties() {
        return this.properties;
    }

    @Override
    public CatSubcatDialogDataProvider getDataProvider() {
        return dataProvider;
    }

    @Override
    public SessionData getSessionData() {
        return sessionData;
    }
}
