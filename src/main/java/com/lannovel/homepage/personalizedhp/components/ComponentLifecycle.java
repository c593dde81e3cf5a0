/*
 * Declares the callbacks a home-page component receives: fragment-style lifecycle events, menu
 * inflation, and a refresh that takes elapsed milliseconds.
 */
package com.lannovel.homepage.personalizedhp.components;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ComponentLifecycle {
    void onCreate(@Nullable Bundle savedInstanceState);

    void onPause();

    void onResume();

    void onStop();

    void onStart();

    void onSaveInstanceState(@NonNull Bundle outState);

    void onDestroy();

    void refresh(long elapsedMillis);

    void inflateMenu(Menu menu, MenuInflater menuInflater);
}
