package com.lannovel.ui.snbv2.catchooser;

import java.util.ArrayList;
import java.util.List;

/**
 * The subcategories of the listing's category ("key_catid", a category or one of its
 * subcategories), each as a group of its own without children.
 */
public class BrowseDataProvider implements CatSubcatDialogDataProvider {

    public SessionData sessionData;
    private List subcategoryIds;

    private List subcategoryIds() {
        if (subcategoryIds == null) {
            subcategoryIds = new ArrayList();
            String catId = sessionData.arguments.getString("key_catid");
            for (Object id : sessionData.groupIds) {
                Data group = (Data) sessionData.groupsById.get(id);
                if (group.id.equals(catId) || group.children.contains(catId)) {
                    subcategoryIds = group.children;
                    break;
                }
            }
        }
        return subcategoryIds;
    }

    @Override
    public Data getGroup(int groupPosition) {
        return (Data) sessionData.childrenById.get(subcategoryIds().get(groupPosition));
    }

    @Override
    public int getGroupCount() {
        return subcategoryIds().size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return Long.parseLong(getGroup(groupPosition).id);
    }

    @Override
    public Data getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0L;
    }

    @Override
    public int getGroupIndex(int position) {
        return position;
    }
}
