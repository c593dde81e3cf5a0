package com.lannovel.homepage.helper;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;

/**
 * Lifecycle callbacks every home-page section implements; sections leave the ones they don't use
 * empty.
 */
public interface HomePageModule
{
    void onViewCreated();

    void onCreateOptionsMenu(Menu menu, MenuInflater inflater);

    void onActivityResult(int requestCode, int responseCode, Intent result);

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onRefresh(long version);

    /** The host saves its state; a module with nothing to keep saves nothing. */
    default void onSaveInstanceState(Bundle outState) {
    }
}
