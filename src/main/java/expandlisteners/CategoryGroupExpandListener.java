package expandlisteners;

import android.widget.ExpandableListView;

import com.lannovel.selravo.instaconnect.customview.ServicesEvaluateWidget;
import com.lannovel.selravo.utils.Utils;

/**
 * A sub-category of the services home's evaluate-and-choose list opens (case 2): the one open
 * before closes, and the list grows to show the open one's service types.
 */
public class CategoryGroupExpandListener implements ExpandableListView.OnGroupExpandListener {

    public final ServicesEvaluateWidget widget;
    public final int type;

    public CategoryGroupExpandListener(ServicesEvaluateWidget widget, int type) {
        this.widget = widget;
        this.type = type;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        if (widget.selectedIndex != -1 && widget.selectedIndex != groupPosition) {
            widget.listView.collapseGroup(widget.selectedIndex);
        }
        widget.selectedIndex = groupPosition;
        if (widget.showAll) {
            Utils.fitLayoutToExpandableList(widget.headerLayout, widget.listView);
        } else {
            Utils.fitExpandableListHeight(widget.listView);
        }
    }
}
