package sortcallback;

import com.lannovel.models.FilterModelNew;
import com.lannovel.models.ad.SortOptions;
import com.lannovel.ui.filterv2.base.SortHandler;
import com.lannovel.ui.snbv2.horizontal.SortMenuHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The sort options of the listing's category arrived (20): they become the options of the sort
 * menu item, the one the server marks selected being the selected one.
 */
public class ActivityCallback implements SortHandler.SortOptionsLoadListener {

    public final SortMenuHelper helper;
    public final int type;

    public ActivityCallback(SortMenuHelper helper, int type) {
        this.helper = helper;
        this.type = type;
    }

    @Override
    public void onSortOptionsLoaded(SortOptions options) {
        List<FilterModelNew> models = options.toFilterModels();
        helper.sortMenuItem.options = new ArrayList<>(models);
        helper.sortMenuItem.filterModels = new ArrayList<>(models);
        List<SortOptions.SortOption> data = options.SortableAttributesResponse != null ? options.SortableAttributesResponse.data : null;
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).selected) {
                    helper.sortMenuItem.selectedPosition = i;
                    break;
                }
            }
        }
    }
}
