package com.lannovel.ui.snbv2.catchooser;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * A group of the category chooser is tapped: a group with children opens or closes; one without
 * children is the pick, handed to the listing, and the chooser closes.
 */
public class GroupClickListener implements ExpandableListView.OnGroupClickListener {

    public final CatSubcatChooserDialog dialog;

    public GroupClickListener(CatSubcatChooserDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
        if (dialog.adapter.getChildrenCount(groupPosition) > 0) {
            return false;
        }
        if (dialog.consumerCallback != null) {
            dialog.factory.getProperties().onGroupClick(dialog.consumerCallback, groupPosition, id);
        }
        dialog.dismissAllowingStateLoss();
        return true;
    }
}
