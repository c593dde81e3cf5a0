package com.lannovel.old.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.old.models.ParentChildItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A filter list grouped under parents (e.g. localities under their zones): parent rows are bold
 * headers, child rows are selectable options (shown through the decorator) with their count, and
 * separator rows are thin lines. Only child rows can be picked. The filter keeps the children whose
 * name starts with the typed text, each under its parent.
 */
public class ParentChildAdapter extends ArrayAdapter<ParentChildItem> {
    public List<ParentChildItem> data;
    public List<ParentChildItem> originalData;
    public LayoutInflater inflater;
    public ListItemSelectionDecorator decorator;

    public ParentChildAdapter(Context context, int resource, List<ParentChildItem> data) {
        super(context, resource);
        this.data = data;
        this.originalData = new ArrayList<>(data);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public ParentChildItem getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        int type = data.get(position).type;
        return type >= 0 && type <= 2 ? type : ParentChildItem.TYPE_CHILD;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return data.get(position).type == ParentChildItem.TYPE_CHILD;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ParentChildItem item = data.get(position);
        int type = getItemViewType(position);
        if (type == ParentChildItem.TYPE_SEPARATOR) {
            View line = convertView;
            if (line == null) {
                line = new View(getContext());
                line.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        Math.max(1, (int) getContext().getResources().getDisplayMetrics().density)));
                line.setBackgroundColor(Color.parseColor("#DDDDDD"));
            }
            return line;
        }
        if (type == ParentChildItem.TYPE_PARENT) {
            TextView header = convertView instanceof TextView ? (TextView) convertView : null;
            if (header == null) {
                header = new TextView(getContext());
                int pad = (int) (12 * getContext().getResources().getDisplayMetrics().density);
                header.setPadding(pad, pad, pad, pad / 2);
                header.setTypeface(null, Typeface.BOLD);
                header.setTextColor(Color.parseColor("#424242"));
            }
            header.setText(item.displayText);
            return header;
        }
        View row = convertView != null ? convertView : inflater.inflate(R.layout.material_dialog_multiitem_list_item, parent, false);
        TextView text = FilterSingleItemSelectionDecorator.findText(row);
        if (text != null) {
            text.setText(TextUtils.isEmpty(item.count) ? item.displayText : item.displayText + " (" + item.count + ")");
        }
        if (decorator != null) {
            if (item.selected) decorator.select(row);
            else decorator.deselect(row);
        }
        row.setTag(item);
        return row;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<ParentChildItem> result = new ArrayList<>();
                String prefix = constraint == null ? "" : constraint.toString().toLowerCase();
                if (prefix.isEmpty()) {
                    result.addAll(originalData);
                } else {
                    ParentChildItem currentParent = null;
                    boolean parentAdded = false;
                    for (ParentChildItem item : originalData) {
                        if (item.type == ParentChildItem.TYPE_PARENT) {
                            currentParent = item;
                            parentAdded = false;
                        } else if (item.type == ParentChildItem.TYPE_CHILD && item.displayText != null
                                && item.displayText.toLowerCase().startsWith(prefix)) {
                            if (currentParent != null && !parentAdded) {
                                result.add(currentParent);
                                parentAdded = true;
                            }
                            result.add(item);
                        }
                    }
                }
                FilterResults results = new FilterResults();
                results.values = result;
                results.count = result.size();
                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                data = (List<ParentChildItem>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
