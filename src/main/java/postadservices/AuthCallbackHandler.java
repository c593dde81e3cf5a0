package postadservices;

import android.widget.ExpandableListView;

import com.lannovel.selravo.model.listing.ChildCatDetails;
import com.lannovel.selravo.utils.Utils;
import com.lannovel.ui.postadv2.services.ServicesBusinessListingWidget;

import java.util.ArrayList;

/**
 * A group of a business listing opened: its model remembers it (so a recycled row opens it
 * again), it becomes the listing's selected group and the list grows to show its children.
 */
public class AuthCallbackHandler implements ExpandableListView.OnGroupExpandListener {

    public final ServicesBusinessListingWidget widget;
    public final ArrayList<ChildCatDetails> groups;

    public AuthCallbackHandler(ServicesBusinessListingWidget widget, ArrayList<ChildCatDetails> groups) {
        this.widget = widget;
        this.groups = groups;
    }

    @Override
    public void onGroupExpand(int groupPosition) {
        if (groups != null && groupPosition < groups.size()) {
            groups.get(groupPosition).setExpanded(true);
        }
        widget.selectedGroupPosition = groupPosition;
        Utils.fitExpandableListHeight(widget.listView);
    }
}
