package com.lannovel.ui.snbv2;

import android.os.Bundle;

/**
 * Contract for fetching an ad list. FetchStatus moves from STATUS_INIT through in progress and
 * completed to STATUS_FETCHED_ALL.
 */
public interface AdListFetcher {
	public static enum FetchStatus {
		STATUS_INIT,
		STATUS_INPROGRESS,
		STATUS_COMPLETED,
		STATUS_FETCHED_ALL
	}

	/**
	 * Fetch the list using the parameters provided
	 * 
	 * @param parameters
	 *            Returned by {@link #getRequestParams()}
	 */
	public void onFetchStarted(Bundle parameters);

	/**
	 * Called in the response of the ad listing is successful
	 */
	public void onFetchSuccess(Bundle parameter);

	/**
	 * Called in the response of the ad listing is not successful
	 */
	public void onFetchError(int errorCode, String errorMsg);

	/**
	 * Can be listing already fetched and if some other input is needed for
	 * fetching list
	 * 
	 * @param parameters
	 *            Parameters applied to this request
	 * @return True if request can be honored, false otherwise
	 */
	public boolean canFetch(Bundle parameters);

	/**
	 * A key that signifies that the fetched list is for the parameter set
	 * 
	 * @return Unique key which signifies the request is for this parameter set
	 */
	public String getFetchKey();

	/**
	 * Set of parameters which can be created using information such as city,
	 * category, etc which must be supplied/shared to the list fetching mechnaism.
	 *
	 * @return Parameter set to be used for fetching the ads
	 */
	public Bundle getRequestParams();
}
