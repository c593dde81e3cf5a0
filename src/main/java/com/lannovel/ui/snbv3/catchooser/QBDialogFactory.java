/*
 * Same shape as the browse factory but with a QB data provider. The dialog sets the public fields,
 * and each getter returns its field unchanged, or null if unset.
 */
package com.lannovel.ui.snbv3.catchooser;

public class QBDialogFactory implements CatSubcatDialogFactory {
    public QBDialogDataProvider dataProvider;
    public BrowseDialogPropertiesProvider properties;
    public SessionData sessionData;

    @Override
    public final CatSubcatDialogProperties getProperties() {
        return properties;
    }

    @Override
    public final CatSubcatDialogDataProvider getDataProvider() {
        return dataProvider;
    }

    @Override
    public final SessionData getSessionData() {
        return sessionData;
    }
}
