package com.lannovel.ui.snbv2.catchooser;

import android.widget.ExpandableListView;

/** A group of the category chooser closes (0): it is no longer the open one. */
public class CollapseGroupListener implements ExpandableListView.OnGroupCollapseListener {

    public final CatSubcatChooserDialog dialog;
    public final int type;

    public CollapseGroupListener(CatSubcatChooserDialog dialog, int type) {
        this.dialog = dialog;
        this.type = type;
    }

    @Override
    public void onGroupCollapse(int groupPosition) {
        if (dialog.getArguments() != null && dialog.getArguments().getInt("key_expanded_group_position", -1) == groupPosition) {
            dialog.getArguments().putInt("key_expanded_group_position", -1);
        }
    }
}
