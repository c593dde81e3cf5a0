package com.lannovel.ui.snbv2.catchooser;

import java.util.ArrayList;
import java.util.List;

/**
 * The categories a dealer's listing spans (dealerLineCatIds), each as a group of its own without
 * children; ids the category table does not know are left out.
 */
public class QBDataProvider implements CatSubcatDialogDataProvider {

    public SessionData sessionData;
    public String[] dealerLineCatIds;
    private List<Data> groups;

    private List<Data> groups() {
        if (groups == null) {
            groups = new ArrayList<>();
            for (String id : dealerLineCatIds) {
                String catId = id.trim();
                Data data = (Data) sessionData.childrenById.get(catId);
                if (data == null) {
                    data = (Data) sessionData.groupsById.get(catId);
                }
                if (data != null) {
                    groups.add(data);
                }
            }
        }
        return groups;
    }

    @Override
    public Data getGroup(int groupPosition) {
        return groups().get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups().size();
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
