package com.lannovel.android.selravo.ul.handlers;

import java.util.List;

/**
 * Fetches the top service providers for the landing page's city and service type.
 */
public interface TspHandler {

    void fetchTspList();

    /** Told of the providers found, or that there are none to show. */
    interface CallBack {

        void onTspResult(List tspProviders);

        void showEmptyResults();
    }
}
