/*
 * Sub-category tiles variant that, after the superclass renders the tiles, sets the title to the
 * picked_for_you string and shows or hides the title and secondaryView according to hidden.
 */
package com.lannovel.homepage.helper;

import android.content.Context;
import android.view.View;

import com.lannovel.R;
import com.lannovel.homepage.helper.model.SubCatPersonalisationResponse;
import com.lannovel.selravo.instaconnect.customview.TextViewRobotoMedium;

public class PersonalizedSubCategoryPersonalization extends HomepageSubCategoryPersonaliazation {
    public PersonalizedSubCategoryPersonalization(Context context, View view) {
        super(context, view);
    }

    /**
     * When true, showPersonalizedTiles leaves the title text alone and hides both the title and
     * the secondary view. It is read each time tiles are shown.
     */
    public boolean hidden = false;

    @Override
    public final void showPersonalizedTiles(final SubCatPersonalisationResponse subCatPersonalisationResponse) {
        super.showPersonalizedTiles(subCatPersonalisationResponse);
        // personalized sub cat title
        TextViewRobotoMedium personalizedSubCategoryTitle = titleView;
        // These settings run after the superclass call, so they are the last ones applied to the
        // title and secondary view.
        if (!hidden) {
            personalizedSubCategoryTitle.setText(personalizedSubCategoryTitle.getContext().getResources().getString(R.string.picked_for_you));
        }
        personalizedSubCategoryTitle.setVisibility(hidden ? View.GONE : View.VISIBLE);
        secondaryView.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }
}
