/*
 * Receives the Audience Network SDK's initialization callback and reads the message carried by its
 * result.
 */
package com.lannovel.monetize.externalads;

import com.facebook.ads.AudienceNetworkAds;

public class AudienceNetworkInitializeHelper
        implements AudienceNetworkAds.InitListener {

    @Override
    public final void onInitialized(AudienceNetworkAds.InitResult initResult) {
        String message = initResult.getMessage();
    }
}
