package com.lannovel.ui.snbv2.catchooser;

/**
 * All categories as groups, each with its subcategories as children, in the order the category
 * table lists them.
 */
public class CategoryDataProvider implements CatSubcatDialogDataProvider {

    public SessionData sessionData;

    @Override
    public Data getGroup(int groupPosition) {
        return (Data) sessionData.groupsById.get(sessionData.groupIds.get(groupPosition));
    }

    @Override
    public int getGroupCount() {
        return sessionData.groupIds.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return Long.parseLong(getGroup(groupPosition).id);
    }

    @Override
    public Data getChild(int groupPosition, int childPosition) {
        return (Data) sessionData.childrenById.get(getGroup(groupPosition).children.get(childPosition));
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return Long.parseLong(getChild(groupPosition, childPosition).id);
    }

    @Override
    public int getGroupIndex(int position) {
        return position;
    }
}
