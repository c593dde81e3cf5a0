package com.lannovel.ui.snbv2.catchooser;

/**
 * The groups of another provider after a first group that keeps the search in all categories
 * (id 0, no children); group i of this provider is group i - 1 of the other one.
 */
public class SearchDataProvider implements CatSubcatDialogDataProvider {

    public final SessionData sessionData;
    public final CatSubcatDialogDataProvider innerDataProvider;
    public final Data allCategories = new Data();

    public SearchDataProvider(SessionData sessionData, CatSubcatDialogDataProvider innerDataProvider) {
        this.sessionData = sessionData;
        this.innerDataProvider = innerDataProvider;
        allCategories.id = "0";
        allCategories.parentId = "0";
        allCategories.name = "All Categories";
    }

    @Override
    public Data getGroup(int groupPosition) {
        return groupPosition == 0 ? allCategories : innerDataProvider.getGroup(groupPosition - 1);
    }

    @Override
    public int getGroupCount() {
        return innerDataProvider.getGroupCount() + 1;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition == 0 ? 0L : innerDataProvider.getGroupId(groupPosition - 1);
    }

    @Override
    public Data getChild(int groupPosition, int childPosition) {
        return innerDataProvider.getChild(groupPosition - 1, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return innerDataProvider.getChildId(groupPosition - 1, childPosition);
    }

    @Override
    public int getGroupIndex(int position) {
        return position - 1;
    }
}
