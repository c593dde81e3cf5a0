/*
 * Holds one public LannovelRequest field and defines no behavior of its own.
 */
package com.lannovel.monetize.upgradead;

import com.lannovel.android.api.LannovelRequest;

/**
 * Fetch spotlight slots.
 */
public class SpotlightSlotsFetcher {

    public LannovelRequest request;
}
