package com.lannovel.ui.searchandbrowse.menu;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.lannovel.R;
import com.lannovel.models.FilterModelNew;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;

import java.util.ArrayList;

/**
 * Sort: a list of sort orders (filterModels) to pick one from; the picked one is applied by the
 * listing screen.
 */
public class SortMenuItem extends MenuItem<FilterModelNew> {

    public SortMenuItem(Context context) {
        super(context);
        title = context.getString(R.string.menu_sort);
        layoutId = R.layout.snb_sort_menu_item;
    }

    @Override
    public Dialog createDialog(final Context context, ArrayList<FilterModelNew> options) {
        if (filterModels.isEmpty() && this.options != null) {
            filterModels = new ArrayList(this.options);
        }
        if (filterModels.isEmpty()) {
            return null;
        }
        String[] names = new String[filterModels.size()];
        for (int i = 0; i < names.length; i++) {
            FilterModelNew model = (FilterModelNew) filterModels.get(i);
            names[i] = model.attrDispName != null ? model.attrDispName : model.display_name;
        }
        return new AlertDialog.Builder(context)
                .setTitle(R.string.menu_sort_by)
                .setSingleChoiceItems(names, Math.min(selectedPosition, names.length - 1), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        select(which);
                    }
                })
                .create();
    }

    /**
     * The sort order at this position is picked: the listing screen applies it.
     */
    public void select(int position) {
        if (context instanceof SearchAndBrowseActivity) {
            ((SearchAndBrowseActivity) context).selectSortItem(this, position);
        } else {
            previousPosition = selectedPosition;
            selectedPosition = position;
        }
        ArrayList<FilterModelNew> selected = new ArrayList<>();
        if (position < filterModels.size()) {
            selected.add((FilterModelNew) filterModels.get(position));
        }
        onItemsSelected(selected);
    }

    /**
     * The picked sort order, or null when there is none.
     */
    public FilterModelNew getSelectedFilter() {
        if (selectedPosition < 0 || selectedPosition >= filterModels.size()) {
            return null;
        }
        return (FilterModelNew) filterModels.get(selectedPosition);
    }
}
