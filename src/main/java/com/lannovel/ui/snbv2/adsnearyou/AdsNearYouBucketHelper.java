/*
 * Declares no fields or methods of its own.
 */
package com.lannovel.ui.snbv2.adsnearyou;

public class AdsNearYouBucketHelper {
}
