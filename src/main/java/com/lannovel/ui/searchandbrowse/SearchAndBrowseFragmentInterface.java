/*
 * Implemented by fragments that receive the host's filter-button taps.
 */
package com.lannovel.ui.searchandbrowse;

import android.view.View;

public interface SearchAndBrowseFragmentInterface {
    public void onFABclick(View v);
}
