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
public class IdentifierClickListener implements ExpandableListView.OnGroupCollapseListener, android.content.DialogInterface.OnClickListener {

    /** "Post" in the confirm dialog of a step-by-step post-ad form: the ad is submitted. */
    public com.lannovel.ui.postadv3.base.BaseViewFactory viewFactory;

    public IdentifierClickListener(com.lannovel.ui.postadv3.base.BaseViewFactory viewFactory) {
        this(0, null, null);
        this.viewFactory = viewFactory;
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        if (viewFactory != null) {
            viewFactory.submitHandler.onSubmit();
        }
    }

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
