/*
 * Fills the empty layout for the active-ads list with an activeads tag, the my-ads title and a
 * button that runs ActiveAdsEmptyClickListener.
 */
package com.lannovel.ui.myads;

import com.lannovel.R;
import com.lannovel.ui.widget.LannovelEmptyLayout;

public class MyActiveAdsEmptyViewHelper implements EmptyViewHelper {
    @Override
    public void populateEmptyView(LannovelEmptyLayout emptyLayout) {
        emptyLayout.setTag(R.id.lannovel_ad_id, "activeads");
        emptyLayout.setTitle(emptyLayout.getContext().getString(R.string.lannovel_myads));
        emptyLayout.setButtonClickListener(new ActiveAdsEmptyClickListener());
    }
}
