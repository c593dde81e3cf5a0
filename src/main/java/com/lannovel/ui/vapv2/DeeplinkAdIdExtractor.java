package com.lannovel.ui.vapv2;

/**
 * Implement this interface in the activity which need to fetch the ad id from the data object.
 */
public interface DeeplinkAdIdExtractor {


}
