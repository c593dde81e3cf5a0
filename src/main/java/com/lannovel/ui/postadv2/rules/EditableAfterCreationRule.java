/*
 * Dims the given view to 40% opacity and disables it through BaseViewFactory on each evaluation;
 * clear does nothing, so the view stays disabled.
 */
package com.lannovel.ui.postadv2.rules;

import android.view.View;

import com.google.gson.JsonObject;
import com.lannovel.ui.postadv2.Rule;
import com.lannovel.ui.postadv2.base.BaseViewFactory;

public class EditableAfterCreationRule implements Rule {
    @Override
    public final Rule evaluate(final JsonObject field, final Object object) {
        View view = (View) object;
        view.setAlpha(0.4f);
        BaseViewFactory.disableView(view);
        return this;
    }

    @Override
    public final void clear() {

    }
}
