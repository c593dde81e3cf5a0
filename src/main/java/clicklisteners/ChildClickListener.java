package clicklisteners;

import android.view.View;
import android.widget.ExpandableListView;

import com.lannovel.selravo.ServicesHelper;
import com.lannovel.selravo.instaconnect.customview.ServicesEvaluateWidget;
import com.lannovel.selravo.model.ServiceTypeModel;

/**
 * A service type picked in the services home's evaluate-and-choose list: its service page opens.
 */
public class ChildClickListener implements ExpandableListView.OnChildClickListener {

    public final ServicesEvaluateWidget widget;

    public ChildClickListener(ServicesEvaluateWidget widget) {
        this.widget = widget;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        ServiceTypeModel serviceType = (ServiceTypeModel) widget.adapter.getChild(groupPosition, childPosition);
        ServicesHelper.openServiceDetails(serviceType.getServiceType(), widget.getContext());
        return true;
    }
}
