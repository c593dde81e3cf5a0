package com.lannovel.ui.myads;

import com.lannovel.models.myads.MyAdsResponse;

import android.content.Intent;
import android.view.View;

/**
 * An Use Case handler interface.
 * Any action on a myAds ads list will be handled by implementer of this interface
 */
public interface UseCaseHandler {
    //any action will be done on view click.
    void onClick(View view);

    /**
     * Gets event type strings; implementers act on the types they know and ignore the rest.
     */
    default void onEvent(String eventType) {
        onEventReceived(eventType);
    }

    /** The older name of onEvent, which some handlers implement. */
    default void onEventReceived(String eventType) {
    }

    /** Called when the list's rows have been loaded. */
    default void onDataLoaded() {
    }

    /** Lets a handler set up its button in an ad row. */
    default void onBindViewHolder(MyAdsListAdapter.CustomListHolder holder, MyAdsResponse.MyAdsApplication.Ad ad) {
    }

    //lifecycle methods
    void onResume();

    default void onPause() {
    }

    default void onDestroy() {
    }

    void onActivityResult(int requestCode, int resultCode, Intent data);

}
