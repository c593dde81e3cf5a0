/*
 * Immutable holder for a banner height in pixels, with the constant NOT_DEFINED set to -1.
 */
package com.lannovel.ui.assured.models;

public class BannerConfig
{
    private int                      bannerHeightPixels;
    public static final int NOT_DEFINED = -1;

    public BannerConfig(int bannerHeightPixels)
    {
        this.bannerHeightPixels = bannerHeightPixels;
    }

    public int getBannerHeightPixels() {
        return bannerHeightPixels;
    }
}
