package com.lannovel.ui.filterv2.base;

import android.view.View;
import android.widget.TextView;

import com.lannovel.R;

/** The views of a row of the sort list: its title, the selected mark and the divider above the first row. */
public class IdentifierClickListener {

    public final View itemView;
    public final TextView title;
    public final View selectedIcon;
    public final View firstRowView;

    public IdentifierClickListener(View itemView) {
        this.itemView = itemView;
        this.title = itemView.findViewById(R.id.sort_item_title);
        this.selectedIcon = itemView.findViewById(R.id.sort_item_selected);
        this.firstRowView = itemView.findViewById(R.id.sort_item_first_row);
    }
}
