package com.lannovel.ui.snbv2.catchooser;

import com.lannovel.education.models.searchPage.SubFacet;

import java.util.ArrayList;
import java.util.List;

/**
 * The categories a search detected: the groups that the result's facets name (a category, or the
 * category of a subcategory), each with its subcategories as children. Without facets every
 * category is offered.
 */
public class SubcatDataProvider implements CatSubcatDialogDataProvider {

    public SessionData sessionData;
    private List<String> groupIds;

    private List<String> groupIds() {
        if (groupIds == null) {
            groupIds = new ArrayList<>();
            List facets = sessionData.getSubFacets();
            if (facets != null) {
                for (Object item : facets) {
                    String facetId = String.valueOf(((SubFacet) item).getId());
                    for (Object id : sessionData.groupIds) {
                        Data group = (Data) sessionData.groupsById.get(id);
                        if ((group.id.equals(facetId) || group.children.contains(facetId)) && !groupIds.contains(group.id)) {
                            groupIds.add(group.id);
                        }
                    }
                }
            }
            if (groupIds.isEmpty()) {
                for (Object id : sessionData.groupIds) {
                    groupIds.add((String) id);
                }
            }
        }
        return groupIds;
    }

    @Override
    public Data getGroup(int groupPosition) {
        return (Data) sessionData.groupsById.get(groupIds().get(groupPosition));
    }

    @Override
    public int getGroupCount() {
        return groupIds().size();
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
