/*
 * Declares the contract for fetching an ad list: request parameters and a key, bundle validation,
 * result and error callbacks, and a fetch status.
 */
package com.lannovel.ui.snbv3;

import android.os.Bundle;

public interface AdListFetcher
{
    public enum FetchStatus
    {
        STATUS_INIT,
        STATUS_INPROGRESS,
        STATUS_COMPLETED,
        STATUS_FETCHED_ALL
    }

    Bundle getFetchParams();

    void onFetchResult(Bundle bundle);

    void onFetchError(final int statusCode, final String statusDescription);

    String getFetchKey();

    boolean validateBundle(Bundle bundle);
}
