/*
 * Holds the properties, data provider and session state that a chooser dialog reads. The dialog
 * assigns these public fields directly, and each getter returns its field as is, or null if it was
 * never set.
 */
package com.lannovel.ui.snbv3.catchooser;

public class BrowseDialogFactory implements CatSubcatDialogFactory {
    public BrowseDialogDataProvider dataProvider;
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
