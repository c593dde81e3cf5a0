/*
 * Supplies a fixed configuration for the chooser dialog: one group type, no search, divider or
 * empty state, clickable children and a static subtitle. Only the title is read from the session's
 * arguments. The dialog uses this class for both the browse factory and the QB factory.
 */
package com.lannovel.ui.snbv2.catchooser;

import java.util.Map;

public class BrowseDialogPropertiesProvider implements CatSubcatDialogProperties {

    public final SessionData sessionData;

    public BrowseDialogPropertiesProvider(SessionData sessionData) {
        this.sessionData = sessionData;
    }

    @Override
    public int getLayoutResId() {
        return 2131493622;
    }

    @Override
    public boolean isLayoutFullScreen() {
        return false;
    }

    @Override
    public int getGroupIndicatorResId(int type) {
        return 2131231541;
    }

    @Override
    public int getChildIndicatorResId(int type) {
        return 2131231542;
    }

    @Override
    public int getGroupType(int index) {
        // Every group maps to type 0, which matches the single type reported by getGroupTypeCount.
        return 0;
    }

    @Override
    public int getGroupTypeCount() {
        return 1;
    }

    @Override
    public boolean isSearchEnabled() {
        return false;
    }

    @Override
    public boolean isChildrenClickable() {
        return true;
    }

    @Override
    public boolean isDividerVisible() {
        return false;
    }

    @Override
    public boolean isEmptyStateVisible() {
        return false;
    }

    @Override
    public Map getExtraMapping() {
        return null;
    }

    @Override
    public int[] getDialogSize() {
        return new int[]{-1, -1};
    }

    @Override
    public int getDefaultGroupPosition() {
        // Returning -1 makes setupView skip its default group expansion, so a group expands only
        // when key_expanded_group_position is in the arguments.
        return -1;
    }

    @Override
    public int getDefaultChildPosition() {
        return 0;
    }

    @Override
    public void onChildClick(CatSubcatChooserDialog.BaseCatChooserDialogConsumerCallback callback, int groupPosition, int childPosition, long id) {
        callback.onChildSelected(childPosition, id);
    }

    @Override
    public void onGroupClick(CatSubcatChooserDialog.BaseCatChooserDialogConsumerCallback callback, int groupPosition, long id) {
        callback.onChildSelected(groupPosition, id);
    }

    @Override
    public String getTitle() {
        // Reads the title the caller put into the dialog arguments; Bundle.getString yields null
        // when the key is absent.
        return sessionData.arguments.getString("key_dialog_title");
    }

    @Override
    public String getSubTitle() {
        return "Select Sub-Category";
    }
}
