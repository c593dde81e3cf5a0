package com.lannovel.escrow;

import com.lannovel.ui.snbv2.SearchAndBrowseActivity;

/**
 * What the store listing knows about its assured callout: the listing it is on, and whether the
 * callout shows (assuredFlag: for featured, certified, assured or refurbished listings).
 */
public class AssuredCalloutsHelper {

    public SearchAndBrowseActivity snbActivity;
    public boolean assuredFlag;
}
