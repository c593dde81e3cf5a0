/*
 * Binds a cursor of id and text rows into a single-choice list in which rows with a negative id
 * are drawn as non-clickable headers and the rest as selectable items. newView inflates each row
 * and stores its views in an ItemViewHolder tag, which bindView reads back to fill the text and to
 * ask the decorator to mark the row whose id equals selectedId. Filtering goes through
 * runQueryOnBackgroundThread, which re-queries the content provider with the filter text combined
 * with whereClause.
 */
package com.lannovel.ui.postadv3.views;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.database.DataProvider;
import com.lannovel.ui.postadv2.GenericFormActivity;

import listeners.ItemViewHolder;

/**
 * Cursor adapter for spinner lists; rows with a negative id are shown as headers.
 */
public class QSpinnerAdapter extends CursorAdapter implements Filterable
{
    /**
     * Cursor column index used for the row text; in cursors from runQueryOnBackgroundThread column
     * 0 is _id and column 1 is name.
     */
    public int textColumn;

    public GenericFormActivity activity;
    public long selectedId ;
    public FormMultiItemSelectionDecorator decorator;

    public enum Type {
        CITY,
        LOCALITY
    };

    public String whereClause;

    public QSpinnerAdapter(Context context, Cursor cursor)
    {
        super(context, cursor);
    }

    @Override
    public final void bindView(View view, Context context, Cursor cursor)
    {
        ItemViewHolder holder = (ItemViewHolder) view.getTag();
        // Column 0 must hold the row id; a negative id switches the row to header form by hiding
        // the frame that holds the label.
        long id = cursor.getLong(0);
        int col = textColumn;
        if(id < 0)
        {
            holder.header.setText(cursor.getString(col));
            holder.frame.setVisibility(View.GONE);
            holder.header.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.label.setText(cursor.getString(col));
            holder.header.setVisibility(View.GONE);
            holder.frame.setVisibility(View.VISIBLE);
        }

        // decorator must be assigned before the first bind, because every row calls it.
        if (id == selectedId){
            decorator.markSelected(view);
        }
        else{
            decorator.markUnselected(view);
        }
    }

    @Override
    public final boolean areAllItemsEnabled()
    {
        // Returning false makes the ListView ask isEnabled for each position, which is how header
        // rows with negative ids become unclickable.
        return false;
    }
    @Override
    public final boolean isEnabled(int position)
    {
        return getItemId(position) >= 0;
    }
    @Override
    public final View newView(Context context, Cursor cursor, ViewGroup parent)
    {
        // Inflates through activity, so activity must be set before the list first draws a row.
        View view = LayoutInflater.from(activity).inflate(R.layout.list_item_single_choice_checkgreen_1, parent, false);
        ItemViewHolder holder = new ItemViewHolder();
        holder.label = (TextView) view.findViewById(R.id.list_item_label);
        holder.header = (TextView) view.findViewById(R.id.list_item_header);
        holder.frame = (FrameLayout) view.findViewById(R.id.list_item_frame);
        view.setTag(holder);
        return view;
    }

    @Override
    public final Cursor runQueryOnBackgroundThread(CharSequence constraint) {
        // For example, constraint "name LIKE 'Ab%' " with whereClause "x=1" becomes "name LIKE
        // 'Ab%'  AND x=1"; an empty constraint leaves only whereClause.
        String where;
        if (TextUtils.isEmpty(constraint)) {
            where = whereClause;
        } else if (TextUtils.isEmpty(whereClause)) {
            where = constraint.toString();
        } else {
            where = constraint.toString() + " AND " + whereClause;
        }

        // Rows are sorted by header_id descending, then by name ascending.
        return activity.getContentResolver().query(DataProvider.o_3, new String[]{"_id", "name"}, where, null, "header_id DESC, name ASC");
    }
}
