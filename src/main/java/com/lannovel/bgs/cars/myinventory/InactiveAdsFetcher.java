package com.lannovel.bgs.cars.myinventory;

import android.content.Context;

/**
 * Loads the dealer's inactive car ads (request code 2), as ActiveAdsFetcher does the active ones.
 */
public class InactiveAdsFetcher extends ActiveAdsFetcher {

    public InactiveAdsFetcher(DataCallbacks callback, Context context) {
        super(callback, context);
    }

    @Override
    public String getAdStatus() {
        return "inactive";
    }

    @Override
    public int getRequestCode() {
        return 2;
    }
}
