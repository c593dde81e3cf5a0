package helpers;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.lannovel.models.FilterModelNew;
import com.lannovel.old.models.MultiSelectionData;
import com.lannovel.old.adapters.multiSelectionAdapter;
import com.lannovel.ui.snbv2.FilterHelper;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * 1 - "Done" of a filter's choice dialog: the ticked values become the filter's selection
 * (1-based positions of its values), the filter's row shows them and the dialog closes.
 */
public class AnimationEndListener implements View.OnClickListener {

    public final FilterHelper helper;
    public final Dialog dialog;
    public final FilterModelNew filterModel;
    public final View row;
    public final TextView selectionView;
    public final int type;

    public AnimationEndListener(FilterHelper helper, Dialog dialog, FilterModelNew filterModel, View row, TextView selectionView, int type) {
        this.helper = helper;
        this.dialog = dialog;
        this.filterModel = filterModel;
        this.row = row;
        this.selectionView = selectionView;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        HashSet<String> ticked = new HashSet<>();
        android.widget.ListView list = dialog.findViewById(com.lannovel.R.id.filter_menu_multi_select_list);
        multiSelectionAdapter adapter = list == null ? null : (multiSelectionAdapter) list.getAdapter();
        if (adapter != null) {
            for (MultiSelectionData data : adapter.getItems()) {
                if (data.isSelected) {
                    ticked.add(data.dataName);
                }
            }
        }
        ArrayList<Integer> selected = new ArrayList<>();
        String[] values = filterModel.getChildDispText_values();
        for (int i = 0; i < values.length; i++) {
            if (ticked.contains(values[i])) {
                selected.add(i + 1);
            }
        }
        filterModel.setSelectedValuesArray(selected);
        helper.refreshFilterRow(row);
        dialog.dismiss();
    }
}
