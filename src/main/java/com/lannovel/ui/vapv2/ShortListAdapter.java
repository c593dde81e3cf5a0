/*
 * Contract that takes a hosting AppCompatActivity and a ShortListCallback through two separate
 * methods.
 */
package com.lannovel.ui.vapv2;

import vapcallbacks.ShortListCallback;

import androidx.appcompat.app.AppCompatActivity;

public interface ShortListAdapter {

    void attachActivity(AppCompatActivity activity);

    void bindShortList(ShortListCallback callback);
}
