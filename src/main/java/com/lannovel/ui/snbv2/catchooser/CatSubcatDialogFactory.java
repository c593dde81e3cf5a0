/*
 * Groups the properties, data provider and session data that configure one chooser dialog.
 */
package com.lannovel.ui.snbv2.catchooser;

public interface CatSubcatDialogFactory {
    public CatSubcatDialogProperties getProperties();

    public CatSubcatDialogDataProvider getDataProvider();

    public SessionData getSessionData();
}
