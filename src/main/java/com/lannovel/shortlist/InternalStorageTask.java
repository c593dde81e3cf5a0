package com.lannovel.shortlist;

/**
 * The listener of a shortlist change whose caller does not want to hear the result.
 */
public class InternalStorageTask implements ShortListUtil.FavoriteStatusListener {
    @Override
    public void onStatusChanged(boolean status) {
    }
}
