/*
 * Declares a class whose body is empty.
 */
package com.lannovel.ui.snbv3.adsnearyou;

public class AdsNearYouBucketHelper {
}
