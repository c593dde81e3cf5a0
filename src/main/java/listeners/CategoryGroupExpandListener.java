package listeners;

import android.widget.ExpandableListView;

import com.lannovel.android.selravo.ul.ui.activity.ServiceTypeSelectionActivity;
import com.lannovel.selravo.ui.ServicesSearchCategoryFragment;

/**
 * Keeps one group of a category list open: expanding a group collapses the others
 * (0: the service type screen, 1: the services search categories).
 */
public class CategoryGroupExpandListener implements ExpandableListView.OnGroupExpandListener {

    public final Object host;
    public final int list;

    public CategoryGroupExpandListener(Object host, int list) {
        this.host = host;
        this.list = list;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        ExpandableListView listView;
        if (host instanceof ServiceTypeSelectionActivity) {
            listView = ((ServiceTypeSelectionActivity) host).expandableListView;
        } else if (host instanceof ServicesSearchCategoryFragment) {
            listView = ((ServicesSearchCategoryFragment) host).mainCategoryListView;
        } else {
            return;
        }
        if (listView.getExpandableListAdapter() == null) {
            return;
        }
        int groups = listView.getExpandableListAdapter().getGroupCount();
        for (int i = 0; i < groups; i++) {
            if (i != groupPosition && listView.isGroupExpanded(i)) {
                listView.collapseGroup(i);
            }
        }
    }
}
