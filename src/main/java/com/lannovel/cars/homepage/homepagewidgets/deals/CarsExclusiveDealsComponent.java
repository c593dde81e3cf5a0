package com.lannovel.cars.homepage.homepagewidgets.deals;

import android.content.Context;
import android.view.View;

import com.lannovel.escrow.deals.ExclusiveDealsComponent;

import org.json.JSONObject;

/**
 * The exclusive deals card of the cars home page: the active deals of used cars (category 60,
 * sub-category 71).
 */
public class CarsExclusiveDealsComponent extends ExclusiveDealsComponent {

    /** The card's layout configuration (none: the default layout). */
    public final JSONObject layoutConfig = new JSONObject();

    public CarsExclusiveDealsComponent(Context context) {
        super(context, "60", "71", new JSONObject());
    }

    /** The card's view is in the page. */
    public final void onViewAttached(View view) {
        onViewCreated(view);
    }
}
