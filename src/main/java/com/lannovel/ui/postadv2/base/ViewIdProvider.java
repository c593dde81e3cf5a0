package com.lannovel.ui.postadv2.base;

import androidx.appcompat.app.AppCompatActivity;

public class ViewIdProvider {

    public AppCompatActivity activity;

    /**
     * Requires activity to be set. The last id lives in the activity intent, so numbering
     * continues across calls: no extra gives 1, then 2, 3.
     */
    public final int generateViewId() {
        /**
         * Use cases:
         * 1. Allot view ids to extra views
         *
         * Model:
         * There is an intent to save all these view ids across instances
         * generateViewId() takes the latest used view id from intent
         * computes next view id
         * and saves it into the intent
         */

        // use this key to save and restore from intent
        int oldId = activity.getIntent().getIntExtra("key_view_id_intent_extra", 0);
        // either we start from 1 or we continue from old value
        final int newId = Math.max(1, oldId + 1);
        // update the intent for further reference
        activity.getIntent().putExtra("key_view_id_intent_extra", newId);
        return newId;
    }

}
