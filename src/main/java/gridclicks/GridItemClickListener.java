package gridclicks;

import android.widget.AdapterView;
import android.view.View;

import com.lannovel.homes.models.builder.AdListItemsProvider;

import itemclicks.ItemClickListener;

/**
 * Taps on a list or grid row, by code.
 * 9: a project of a builder's full project list (REBuilderProjectListingFragment); the project's
 * details page opens.
 */
public class GridItemClickListener implements AdapterView.OnItemClickListener {

    public final Object host;
    public final int code;

    public GridItemClickListener(Object host, int code) {
        this.host = host;
        this.code = code;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (code == 9) {
            Object item = parent.getItemAtPosition(position);
            if (item instanceof AdListItemsProvider) {
                ItemClickListener.openProject(view, (AdListItemsProvider) item);
            }
        }
    }
}
