package com.lannovel.cars.homepage.homepagewidgets.deals;

import android.content.Context;
import android.view.View;

import com.lannovel.escrow.deals.ExclusiveDealsComponent;

import org.json.JSONObject;

/**
 * The exclusive deals card of the bikes home page: the active deals of bikes (category 60,
 * sub-category 72).
 */
public class BikesExclusiveDealsComponent extends ExclusiveDealsComponent {

    /** The card's layout configuration (none: the default layout). */
    public final JSONObject viewData = new JSONObject();

    public BikesExclusiveDealsComponent(Context context) {
        super(context, "60", "72", new JSONObject());
    }

    /** The card's view was inflated. */
    public final void onViewInflated(View view) {
        onViewCreated(view);
    }
}
