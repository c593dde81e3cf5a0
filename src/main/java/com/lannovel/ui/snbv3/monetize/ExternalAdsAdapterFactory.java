/*
 * Declares a source-retained marker annotation, which is discarded at compile time, and tags the
 * public int adType with it.
 */
package com.lannovel.ui.snbv3.monetize;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ExternalAdsAdapterFactory {
    @Retention(RetentionPolicy.SOURCE)
    public @interface SNB_AD_TYPE{}

    public @SNB_AD_TYPE int adType;
}
