/*
 * Marks a bound view as not editable: evaluate dims it to 40% opacity and disables it through the
 * review view factory helper, and clear undoes nothing.
 */
package com.lannovel.ui.postadv3.rules;

import android.view.View;

import com.google.gson.JsonObject;
import com.lannovel.ui.postadv2.Rule;
import com.lannovel.ui.postadv3.BasePostAdReviewFragmentViewFactory;

public class EditableAfterCreation implements Rule
{

    @Override
    public final Rule evaluate(JsonObject attr, Object obj) {
        // The bound object must be a View, or this cast throws ClassCastException.
        View view = ((View) obj);
        view.setAlpha(0.4f);
        BasePostAdReviewFragmentViewFactory.disableView(view);
        return this;
    }

    @Override
    public final void clear() {
    }
}
