/*
 * Extends the base category selector so clearing the footer also removes a footer view from
 * base_list_view when that list is present in the activity. The footer is found as the tag stored
 * on the list under the list's own id. When no such tag is set, nothing extra is removed.
 */
package com.lannovel.ui.postadv2.escrow;

import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.R;
import com.lannovel.ui.postadv2.FactoryProvider;
import com.lannovel.ui.postadv2.FormSession;
import com.lannovel.ui.postadv2.base.BaseCategorySelector;

public class GoodsCategorySelector extends BaseCategorySelector {
    public GoodsCategorySelector(final FormSession formSession, final FactoryProvider factoryProvider) {
        super(formSession, factoryProvider);
    }

    @Override
    public final void clearFooterView(final AppCompatActivity activity) {
        super.clearFooterView(activity);

        if (null != activity.findViewById(R.id.base_list_view)) {
            final ListView listView = (ListView) activity.findViewById(R.id.base_list_view);
            // The tag must be a View or null, since it is cast before the null check.
            View tag = (View) listView.getTag(listView.getId());
            if (tag != null) {
                listView.removeFooterView(tag);
            }
        }
    }
}
