/*
 * Supplies a chooser dialog's display properties, data and session state.
 */
package com.lannovel.ui.snbv3.catchooser;

public interface CatSubcatDialogFactory {
    CatSubcatDialogProperties getProperties();

    CatSubcatDialogDataProvider getDataProvider();

    SessionData getSessionData();
}
