/*
 * Supplies fixed display settings for the browse-style chooser: no search box, single-select off,
 * expandable groups of one type, and no preselected item or initial group. Only the title varies;
 * it is read from the session's argument bundle. The click hooks forward straight to the consumer
 * callback without filtering anything.
 */
package com.lannovel.ui.snbv3.catchooser;

import java.util.Map;

public class BrowseDialogPropertiesProvider implements CatSubcatDialogProperties {
    public final SessionData sessionData;

    public BrowseDialogPropertiesProvider(SessionData sessionData) {
        this.sessionData = sessionData;
    }

    @Override
    public final boolean isSearchVisible() {
        return false;
    }

    @Override
    public final int[] getSelectedPosition() {
        // Both entries are -1, so neither a group nor a child is preselected.
        return new int[]{-1, -1};
    }

    @Override
    public final String getTitle() {
        // The title comes from the key_dialog_title argument; Bundle.getString yields null when
        // that key was never put.
        return sessionData.arguments.getString("key_dialog_title");
    }

    @Override
    public final String getSubTitle() {
        return "Select Sub-Category";
    }

    @Override
    public final int getLayoutResId() {
        return 2131493622;
    }

    @Override
    public final int getGroupType(int childPosition) {
        // Every group reports type 0, which matches getGroupTypeCount returning 1.
        return 0;
    }

    @Override
    public final int getGroupTypeCount() {
        return 1;
    }

    @Override
    public final boolean isSingleSelect() {
        return false;
    }

    @Override
    public final int getGroupIndicatorResId(int groupType) {
        return 2131231541;
    }

    @Override
    public final boolean isGroupExpandable() {
        return true;
    }

    @Override
    public final boolean isDismissOnTouchOutside() {
        return false;
    }

    @Override
    public final int getInitialGroupPosition() {
        return -1;
    }

    @Override
    public final int getMaxSelectionCount() {
        // Zero here goes together with isSingleSelect returning false; this class sets no
        // selection limit of its own.
        return 0;
    }

    @Override
    public final int getChildIndicatorResId(int groupType) {
        return 2131231542;
    }

    @Override
    public final Map getExtraParams() {
        return null;
    }

    @Override
    public final boolean isAutoCloseOnSelect() {
        return false;
    }

    @Override
    public final void onChildClicked(CatSubcatChooserDialog.BaseCatChooserDialogConsumerCallback
                                             callback, int groupItemSelected, int childItemSelected, long saveSearch) {
        // The group position is dropped: the callback gets the child position in its first slot
        // and saveSearch in its second.
        callback.onItemSelected(childItemSelected, saveSearch);
    }

    @Override
    public final void onGroupClicked(CatSubcatChooserDialog.BaseCatChooserDialogConsumerCallback
                                             callback, int groupItemSelected, long idSelected) {
        // For a group click the callback gets the group position and the group's id, in the same
        // two slots a child click uses.
        callback.onItemSelected(groupItemSelected, idSelected);
    }
}
