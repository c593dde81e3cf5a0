package com.lannovel.userv2.login;

import androidx.appcompat.widget.Toolbar;

/**
 * What a login page needs from the activity that hosts it: its toolbar set up as the action bar,
 * under the page's title.
 */
public interface LoginActivityNavigationManager {

    void setSupportActionBar(Toolbar toolbar);

    void setTitle(CharSequence title);

    void setupToolbar();
}
