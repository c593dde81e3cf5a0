package com.lannovel.android.selravo.base.manager;

/**
 * Ad settings of the services module; the host app adds none.
 */
public interface AdsContext {
}
