/*
 * Shows picker rows in a RecyclerView: a title with a check box, and a medium-weight font for rows
 * whose SelectionModel is marked selected. A tap on a row sends its title to the listener handed
 * in by SelectionDialogFragment; the adapter does not change any selection state itself.
 */
package com.lannovel.appsettings.feedback;

import com.lannovel.R;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.LannovelApplication;
import com.lannovel.appsettings.feedback.models.SelectionModel;

import listeners.SelectionListener;

import java.util.ArrayList;

public class SelectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final ArrayList<SelectionModel>                       items;
    public final SelectionDialogFragment.SelectionItemClickListener clickListener;

    public SelectionAdapter(ArrayList<SelectionModel> list, SelectionListener listener) {
        // The list is stored as given, so later changes to it show up on the next bind.
        this.items = list;
        this.clickListener = listener;
    }

    @Override
    public final int getItemCount() {
        // A null list is treated as empty, so no rows are bound.
        return items != null ? items.size() : 0;
    }


    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final SelectionItemViewHolder viewHolder = (SelectionItemViewHolder) holder;

        viewHolder.titleView.setText(items.get(position).getTitle());
        // Both branches set the font and the check state. This is needed because a recycled holder
        // may still show the previous row's selected look.
        if (items.get(position).isSelected()) {
            Typeface customFont = Typeface.createFromAsset(LannovelApplication.context.getAssets(), "RobotoMedium.ttf");
            viewHolder.titleView.setTypeface(customFont);
            viewHolder.checkBox.setChecked(true);
        } else {
            // Restores the font captured when the holder was created.
            viewHolder.titleView.setTypeface(viewHolder.defaultTypeface);
            viewHolder.checkBox.setChecked(false);
        }

        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens rather than when the row is bound,
                // so the click reports the row's current position in the adapter.
                int position = viewHolder.getAdapterPosition();
                clickListener.onItemSelected(items.get(position).getTitle());
            }
        };

        viewHolder.container.setOnClickListener(onClickListener);

    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // Inflated without a parent, so the row's XML layout_* attributes are not applied.
        View itemView = View.inflate(context, R.layout.item_gender, null);
        return new SelectionItemViewHolder(itemView);
    }

    public final class SelectionItemViewHolder extends RecyclerView.ViewHolder {
        public final RelativeLayout container;
        public final TextView       titleView;
        public final CheckBox       checkBox;
        private final Typeface      defaultTypeface;

        public SelectionItemViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            titleView = itemView.findViewById(R.id.gender_item);
            checkBox = itemView.findViewById(R.id.check_box);
            // Saves the layout's own font before any bind changes it; unselected rows reset to it.
            defaultTypeface = titleView.getTypeface();
        }

    }

}
