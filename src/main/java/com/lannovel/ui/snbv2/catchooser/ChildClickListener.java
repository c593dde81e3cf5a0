package com.lannovel.ui.snbv2.catchooser;

import android.view.View;
import android.widget.ExpandableListView;

/** A subcategory of the category chooser is tapped: it is handed to the listing and the chooser closes. */
public class ChildClickListener implements ExpandableListView.OnChildClickListener {

    public final CatSubcatChooserDialog dialog;

    public ChildClickListener(CatSubcatChooserDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
        if (dialog.consumerCallback != null) {
            dialog.factory.getProperties().onChildClick(dialog.consumerCallback, groupPosition, childPosition, id);
        }
        dialog.dismissAllowingStateLoss();
        return true;
    }
}
