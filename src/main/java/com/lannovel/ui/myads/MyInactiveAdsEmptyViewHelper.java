/*
 * Fills the empty state for a user with no inactive ads. It tags the layout with "inactiveads"
 * under R.id.to_checkout_tag, sets the title from resources and installs an
 * InactiveAdsClickListener on the layout's button.
 */
package com.lannovel.ui.myads;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lannovel.R;
import com.lannovel.ui.widget.LannovelEmptyLayout;

public class MyInactiveAdsEmptyViewHelper implements EmptyViewHelper {

    @Override
    public final void populateEmptyView(@NonNull LannovelEmptyLayout lannovelEmptyLayout) {
        lannovelEmptyLayout.setTag(R.id.to_checkout_tag, "inactiveads");
        Context context = lannovelEmptyLayout.getContext();
        lannovelEmptyLayout.setTitle(context.getString(R.string.str_no_inactive_ads));
        lannovelEmptyLayout.setButtonClickListener(new InactiveAdsClickListener());
    }
}
