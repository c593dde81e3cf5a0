package com.lannovel.old.ui;

/**
 * Declares no members, so implementing it adds no obligations.
 */
public interface SimilarAdsGATracker {

}
