/*
 * Holds the session data, browse properties and QB data provider that the dialog assigns when
 * qb_factory is set, and returns each unchanged through the factory interface.
 */
package com.lannovel.ui.snbv2.catchooser;

public class QBDialogFactory implements CatSubcatDialogFactory {
    public SessionData sessionData;
    public BrowseDialogPropertiesProvider properties;
    public QBDataProvider dataProvider;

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
