/*
 * Opens a field's spinner once when its JSON marks it pre-selected and it has values, then clears
 * ispreselected so later evaluations skip it.
 */
package com.lannovel.ui.postadv2.rules;

import android.view.View;

import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.old.SpinnerCustom;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.Rule;
import com.lannovel.ui.postadv2.base.JsonHelper;

public class PreSelectedRule implements Rule {

    public FormSession session;

    @Override
    public final Rule evaluate(final JsonObject field, final Object object) {
        if (field != null &&
                JsonHelper.getJsonArray(field, "values").size() != 0 &&
                JsonHelper.getBoolean(field, "ispreselected", false))
        {
            if (object instanceof View) {
                final SpinnerCustom spinner =
                        View.class.cast(object).findViewById(R.id.spinner);
                // Without a spinner the method returns before clearing the flag, whereas a
                // non-View object still has the flag cleared.
                if (spinner == null) {
                    return this;
                }

                spinner.performClick();
            }
            field.addProperty("ispreselected", false);
        }

        return this;
    }

    @Override
    public final void clear() {

    }
}
