/*
 * Fills the shared empty-state layout for the alerts list: it tags the layout's data type as
 * "alerts", styles the button, sets the image and the error title, subtitle and button text, and
 * attaches the button's click listener.
 */
package com.lannovel.ui.myalerts;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.ui.myads.EmptyViewHelper;
import com.lannovel.ui.widget.LannovelEmptyLayout;

import alerts.EmptyViewClickListener;

public class MyAlertsEmptyViewHelper implements EmptyViewHelper
{
    @Override
    public final void populateEmptyView(LannovelEmptyLayout emptyLayout)
    {
        // The tag is stored under the error_data_type key, so whatever reads that key can tell
        // this empty state came from the alerts list.
        emptyLayout.setTag(R.id.error_data_type,"alerts");
        emptyLayout.setBtnTextColor(LannovelApplication.context.getResources().getColor(R.color.vap_red));
        emptyLayout.setBtnBackground(R.drawable.rounded_bg);

        emptyLayout.setImageSrc(R.drawable.ic_quikrspaces_empty_state);
        emptyLayout.setTitle(emptyLayout.getContext().getString(R.string.error_data_title));
        emptyLayout.setSubTitle(emptyLayout.getContext().getString(R.string.error_data_subtitle));
        emptyLayout.setBtnText(emptyLayout.getContext().getString(R.string.error_data_btn));
        emptyLayout.setButtonClickListener(new EmptyViewClickListener());
    }
}
