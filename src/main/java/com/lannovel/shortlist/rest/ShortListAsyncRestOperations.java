package com.lannovel.shortlist.rest;

import com.lannovel.api.GenericCallback;
import com.lannovel.old.models.ShortlistAdModel;

/**
 * The server side of a shortlist change, as tasks for the shared thread pool.
 */
public final class ShortListAsyncRestOperations {

    private ShortListAsyncRestOperations() {
    }

    /** Adds the ad to the server shortlist. */
    public static class RestHelperAddOperation implements Runnable {
        public final ShortlistAdModel ad;
        public final GenericCallback listener;

        public RestHelperAddOperation(ShortlistAdModel ad, GenericCallback listener) {
            this.ad = ad;
            this.listener = listener;
        }

        @Override
        public void run() {
            ShortlistRestHelper.add(ad, listener);
        }
    }

    /** Removes the ad from the server shortlist. */
    public static class RestHelperRemoveOperation implements Runnable {
        public final ShortlistAdModel ad;
        public final GenericCallback listener;

        public RestHelperRemoveOperation(ShortlistAdModel ad, GenericCallback listener) {
            this.ad = ad;
            this.listener = listener;
        }

        @Override
        public void run() {
            ShortlistRestHelper.remove(ad, listener);
        }
    }

    /** Adds the ad in place of replacementId on the server shortlist. */
    public static class RestHelperReplaceOperation implements Runnable {
        public final ShortlistAdModel ad;
        public final String replacementId;
        public final GenericCallback listener;

        public RestHelperReplaceOperation(ShortlistAdModel ad, String replacementId, GenericCallback listener) {
            this.ad = ad;
            this.replacementId = replacementId;
            this.listener = listener;
        }

        @Override
        public void run() {
            ShortlistRestHelper.replace(ad, replacementId, listener);
        }
    }
}
