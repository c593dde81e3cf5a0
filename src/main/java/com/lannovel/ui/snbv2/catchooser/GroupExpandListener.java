package com.lannovel.ui.snbv2.catchooser;

import android.widget.ExpandableListView;

/** Keeps one group of the category chooser open (0): opening a group closes the others. */
public class GroupExpandListener implements ExpandableListView.OnGroupExpandListener {

    public final CatSubcatChooserDialog dialog;
    public final int type;

    public GroupExpandListener(CatSubcatChooserDialog dialog, int type) {
        this.dialog = dialog;
        this.type = type;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        if (dialog.getArguments() != null) {
            dialog.getArguments().putInt("key_expanded_group_position", groupPosition);
        }
        for (int i = 0, count = dialog.adapter.getGroupCount(); i < count; i++) {
            if (i != groupPosition && dialog.listView.isGroupExpanded(i)) {
                dialog.listView.collapseGroup(i);
            }
        }
    }
}
