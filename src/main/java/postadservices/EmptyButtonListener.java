package postadservices;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.appcompat.app.AppCompatActivity;

import com.lannovel.selravo.model.listing.ChildCatDetails;
import com.lannovel.ui.postadv2.services.ServicesSubCategorySelector;

/** A child category picked in a business listing of the services post-ad form: it is selected. */
public class EmptyButtonListener implements ExpandableListView.OnChildClickListener {

    public final ServicesSubCategorySelector selector;
    public final AppCompatActivity activity;

    public EmptyButtonListener(ServicesSubCategorySelector selector, AppCompatActivity activity) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        Object child = parent.getExpandableListAdapter().getChild(groupPosition, childPosition);
        if (!(child instanceof ChildCatDetails)) {
            return false;
        }
        selector.selectCategory(((ChildCatDetails) child).getGlobalCatId(), activity);
        return true;
    }
}
