package com.lannovel.ui.filterv2.RE;

import android.os.Bundle;

/**
 * What the homes screens keep of the homes filter between them: the tab shown, the kind of
 * filter and its parameters.
 */
public class REFilterDataManager {

    public static REFilterDataManager instance;

    public int tabIndex;
    public int filterType;
    public Bundle requestParams;
    public Bundle queryParams;

    public static synchronized REFilterDataManager getInstance() {
        if (instance == null) {
            instance = new REFilterDataManager();
        }
        return instance;
    }

    public void reset() {
        tabIndex = 0;
        filterType = 0;
        requestParams = null;
        queryParams = null;
    }

    public int getFilterType() {
        return filterType;
    }

    public Bundle getRequestParams() {
        return requestParams;
    }

    public Bundle getQueryParams() {
        return queryParams;
    }
}
