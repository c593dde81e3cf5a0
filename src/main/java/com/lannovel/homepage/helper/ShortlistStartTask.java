package com.lannovel.homepage.helper;

import com.lannovel.old.models.ShortlistAdModel;

/**
 * Back on the home page, the similar-to-shortlist module loads again when it has nothing shown
 * yet and the user has shortlisted ads meanwhile.
 */
public class ShortlistStartTask implements Runnable {
    public final SimilarToShortlistHelper helper;

    public ShortlistStartTask(SimilarToShortlistHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        if (helper.destroyed || helper.loaded) {
            return;
        }
        if (!ShortlistAdModel.getAllShortlistAdIds().isEmpty()) {
            new shared.SimilarAdClickListener(helper, 20).run();
        }
    }
}
