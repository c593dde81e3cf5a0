package com.lannovel.selravo.instaconnect.controller;

import com.lannovel.selravo.ServicesHelper;

/**
 * The feedback screen of a finished InstaConnect search, as its fragments drive it.
 */
public interface FeedbackController {

    void showScreen(ServicesHelper.FeedbackScreen screen);

    void finishSearch();

    FeedbackSession getFeedbackSession();

    void saveJobDone();

    void showProgress();

    void hideProgress();

    void cancelFeedback();
}
