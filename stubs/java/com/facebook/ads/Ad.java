/*
 * Stand-in for Facebook Audience Network (com.facebook.ads), which no registry serves.
 * It serves no ad: every load ends in onError with NO_FILL, so the app runs its no-ad path.
 */
package com.facebook.ads;

/** An ad of the network. */
public interface Ad {
    String getPlacementId();

    boolean isAdInvalidated();

    void destroy();
}
