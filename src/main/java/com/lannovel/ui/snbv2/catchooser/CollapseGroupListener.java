package com.lannovel.ui.snbv2.catchooser;

import android.widget.ExpandableListView;

/**
 * A group of the category chooser closes (0): it is no longer the open one.
 * A sub-category of the services home's evaluate-and-choose list closes (2, the host is the
 * ServicesEvaluateWidget): no group is open any more, and the list shrinks back.
 */
public class CollapseGroupListener implements ExpandableListView.OnGroupCollapseListener {

    public final CatSubcatChooserDialog dialog;
    public final int type;

    public final Object host;

    public CollapseGroupListener(CatSubcatChooserDialog dialog, int type) {
        this.dialog = dialog;
        this.type = type;
        this.host = dialog;
    }

    public CollapseGroupListener(Object host, int type) {
        this.dialog = null;
        this.type = type;
        this.host = host;
    }

    @Override
    public void onGroupCollapse(int groupPosition) {
        if (host instanceof com.lannovel.selravo.instaconnect.customview.ServicesEvaluateWidget) {
            com.lannovel.selravo.instaconnect.customview.ServicesEvaluateWidget widget = (com.lannovel.selravo.instaconnect.customview.ServicesEvaluateWidget) host;
            if (widget.selectedIndex == groupPosition) {
                widget.selectedIndex = -1;
            }
            if (widget.showAll) {
                com.lannovel.selravo.utils.Utils.fitLayoutToExpandableList(widget.headerLayout, widget.listView);
            } else {
                com.lannovel.selravo.utils.Utils.fitExpandableListHeight(widget.listView);
            }
            return;
        }
        if (dialog.getArguments() != null && dialog.getArguments().getInt("key_expanded_group_position", -1) == groupPosition) {
            dialog.getArguments().putInt("key_expanded_group_position", -1);
        }
    }
}
