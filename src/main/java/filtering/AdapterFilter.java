package filtering;

import android.widget.Filter;

import com.lannovel.android.selravo.ul.ui.components.adapter.BaseSelectionAdapter;
import com.lannovel.android.selravo.ul.ui.components.contract.filter.SelectionItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the options whose title contains the typed text, ignoring case; empty text shows them
 * all.
 */
public class AdapterFilter extends Filter {

    public final BaseSelectionAdapter adapter;

    public AdapterFilter(BaseSelectionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        List all = adapter.allItems;
        if (all == null || constraint == null || constraint.toString().trim().isEmpty()) {
            results.values = all;
            results.count = all == null ? 0 : all.size();
            return results;
        }
        String text = constraint.toString().trim().toLowerCase();
        List<Object> matches = new ArrayList<>();
        for (Object item : all) {
            String title = ((SelectionItem) item).getTitle();
            if (title != null && title.toLowerCase().contains(text)) {
                matches.add(item);
            }
        }
        results.values = matches;
        results.count = matches.size();
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        adapter.displayedItems = (List) results.values;
        adapter.notifyDataSetChanged();
    }
}
