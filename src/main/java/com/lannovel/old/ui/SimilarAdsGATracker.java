package com.lannovel.old.ui;

/**
 * Told whether the similar ads of the ad at a page position were found (available) once they
 * loaded; implementing it adds no obligations.
 */
public interface SimilarAdsGATracker {

    default void sendGAEvent(int position, boolean available) {
    }
}
