package chatheads;

import android.app.Dialog;
import android.view.View;

import com.lannovel.models.ad.SortOptions;
import com.lannovel.ui.searchandbrowse.menu.SortMenuItem;
import com.lannovel.ui.snbv2.v3.SearchAndBrowseActivityV3;
import com.lannovel.ui.snbv2.v3.filterview.BaseSnbSmartFilterView;

import java.util.ArrayList;

/**
 * Clicks on the smart filter bar of the search-and-browse screen:
 * 13 - the filter icon opens the whole filter form;
 * with sort options - the sort entry opens the sort choice; the choice is applied by the screen.
 */
public class ChatHeadCloseClickListener implements View.OnClickListener {

    public final BaseSnbSmartFilterView view;
    public final int type;
    public final SortOptions sortOptions;

    public ChatHeadCloseClickListener(BaseSnbSmartFilterView view, int type) {
        this.view = view;
        this.type = type;
        this.sortOptions = null;
    }

    public ChatHeadCloseClickListener(BaseSnbSmartFilterView view, SortOptions sortOptions) {
        this.view = view;
        this.type = -1;
        this.sortOptions = sortOptions;
    }

    @Override
    public void onClick(View v) {
        SearchAndBrowseActivityV3 activity = view.activity;
        if (activity == null) {
            return;
        }
        if (sortOptions == null) {
            if (type == 13) {
                activity.openFilterForm(null);
            }
            return;
        }
        SortMenuItem item = activity.sortMenuItem;
        if (item == null) {
            item = new SortMenuItem(activity);
            activity.sortMenuItem = item;
        }
        item.options = new ArrayList(sortOptions.toFilterModels());
        item.filterModels = new ArrayList(item.options);
        Dialog dialog = item.createDialog(activity, item.options);
        if (dialog != null) {
            dialog.show();
        }
    }
}
