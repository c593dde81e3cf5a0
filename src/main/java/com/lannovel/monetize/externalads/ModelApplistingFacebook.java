/*
 * Wraps one com.facebook.ads NativeAd so a list item can carry it.
 */
package com.lannovel.monetize.externalads;

import com.facebook.ads.NativeAd;

public class ModelApplistingFacebook {

    public NativeAd nativeAd;
}
