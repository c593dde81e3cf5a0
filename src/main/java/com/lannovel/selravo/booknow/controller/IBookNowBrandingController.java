/*
 * Lets a caller show branding and load its image from a URL through a supplied image loader.
 */
package com.lannovel.selravo.booknow.controller;

import com.lannovel.network.LannovelImageLoader;

public interface IBookNowBrandingController {
    void showBranding();
    void loadBrandingImage(LannovelImageLoader imageLoader, String imageUrl);
}
