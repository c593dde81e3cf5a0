/*
 * Gives helpers such as CategoryDetectionHelper an activity's helper, intent and ad refresh.
 */
package com.lannovel.ui.snbv3;

import android.content.Intent;

public interface SnBActivityInterface
{
    SnBHelper getSnBHelper3();

    void refreshAds();

    Intent getIntent();
}
