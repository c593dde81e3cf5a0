package handlers;

import android.view.View;
import android.widget.AdapterView;

import com.lannovel.selravo.ui.ServicesSearchFragment;

/**
 * A past search tapped in the services search history (case 6): it is searched again, by its
 * label (a history row reads "label" or "label=link name").
 */
public class GridItemClickListener implements AdapterView.OnItemClickListener {

    public final ServicesSearchFragment fragment;
    public final int type;

    public GridItemClickListener(ServicesSearchFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position < 0 || position >= fragment.historyItems.size()) {
            return;
        }
        String item = fragment.historyItems.get(position);
        String label = item.contains("=") ? item.substring(0, item.indexOf('=')) : item;
        fragment.searchInput.setText(label);
        ServicesSearchFragment.submitSearch(fragment, label);
    }
}
