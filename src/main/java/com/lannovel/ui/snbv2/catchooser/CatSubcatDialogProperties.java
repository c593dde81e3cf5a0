package com.lannovel.ui.snbv2.catchooser;

import java.util.Map;

/**
 * How a category chooser looks and what a pick in it does.
 */
public interface CatSubcatDialogProperties {

    int getLayoutResId();

    boolean isLayoutFullScreen();

    int getGroupIndicatorResId(int type);

    int getChildIndicatorResId(int type);

    int getGroupType(int index);

    int getGroupTypeCount();

    boolean isSearchEnabled();

    boolean isChildrenClickable();

    boolean isDividerVisible();

    boolean isEmptyStateVisible();

    Map getExtraMapping();

    /** Width and height of the dialog, -1 for the whole screen. */
    int[] getDialogSize();

    /** The group expanded when the chooser opens, -1 for none. */
    int getDefaultGroupPosition();

    int getDefaultChildPosition();

    void onChildClick(CatSubcatChooserDialog.BaseCatChooserDialogConsumerCallback callback, int groupPosition, int childPosition, long id);

    void onGroupClick(CatSubcatChooserDialog.BaseCatChooserDialogConsumerCallback callback, int groupPosition, long id);

    String getTitle();

    String getSubTitle();
}
