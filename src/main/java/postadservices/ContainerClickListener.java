package postadservices;

import android.view.View;
import android.widget.ExpandableListView;

import com.lannovel.ui.postadv2.services.ServicesBusinessListingWidget;

/** A child row of a business listing: handed to the listener the listing was given. */
public class ContainerClickListener implements ExpandableListView.OnChildClickListener {

    public final ServicesBusinessListingWidget widget;

    public ContainerClickListener(ServicesBusinessListingWidget widget) {
        this.widget = widget;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        return widget.childClickListener != null
                && widget.childClickListener.onChildClick(parent, v, groupPosition, childPosition, id);
    }
}
