package listeners;

import android.view.View;
import android.widget.AdapterView;

import com.lannovel.models.FilterModelNew;
import com.lannovel.old.adapters.multiSelectionAdapter;
import com.lannovel.old.models.MultiSelectionData;
import com.lannovel.ui.snbv2.FilterHelper;

/** A value of a filter's choice dialog is tapped: it is ticked or unticked. */
public class MultiSelectItemClickListener implements AdapterView.OnItemClickListener {

    public final FilterHelper helper;
    public final multiSelectionAdapter adapter;
    public final FilterModelNew filterModel;

    public MultiSelectItemClickListener(FilterHelper helper, multiSelectionAdapter adapter, FilterModelNew filterModel) {
        this.helper = helper;
        this.adapter = adapter;
        this.filterModel = filterModel;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MultiSelectionData data = (MultiSelectionData) parent.getItemAtPosition(position);
        data.isSelected = !data.isSelected;
        adapter.notifyDataSetChanged();
    }
}
