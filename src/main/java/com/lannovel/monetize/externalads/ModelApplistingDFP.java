/*
 * Holds one Ad Manager custom-format native ad in its nativeAd field.
 */
package com.lannovel.monetize.externalads;

import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

public class ModelApplistingDFP {

    public NativeCustomFormatAd nativeAd;
}
