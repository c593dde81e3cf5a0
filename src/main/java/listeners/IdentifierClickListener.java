package listeners;

import android.widget.ExpandableListView;

import com.lannovel.selravo.model.listing.ChildCatDetails;
import com.lannovel.selravo.utils.Utils;
import com.lannovel.ui.postadv2.services.ServicesBusinessListingWidget;

import java.util.ArrayList;

/**
 * A group of a business listing of the services post-ad form closed (2): its model forgets it and
 * the list shrinks back.
 */
public class IdentifierClickListener implements ExpandableListView.OnGroupCollapseListener {

    public final int type;
    public final ServicesBusinessListingWidget widget;
    public final ArrayList<ChildCatDetails> groups;

    public IdentifierClickListener(int type, ServicesBusinessListingWidget widget, ArrayList<ChildCatDetails> groups) {
        this.type = type;
        this.widget = widget;
        this.groups = groups;
    }

    @Override
    public void onGroupCollapse(int groupPosition) {
        if (groups != null && groupPosition < groups.size()) {
            groups.get(groupPosition).setExpanded(false);
        }
        if (widget.selectedGroupPosition == groupPosition) {
            widget.selectedGroupPosition = -1;
        }
        Utils.fitExpandableListHeight(widget.listView);
    }
}
