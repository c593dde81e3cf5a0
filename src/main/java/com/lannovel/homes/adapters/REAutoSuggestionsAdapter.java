/*
 * Shows search auto-suggestions in a list with two row types: plain suggestion items and section
 * headers. getItemViewType reads the header flag of each REAutoSuggestItems, getView inflates the
 * matching layout and fills only the views that layout has, and isEnabled makes headers
 * unclickable. The inflater, items, fragment and activity fields must all be assigned before the
 * list first asks for a count or a view.
 */
package com.lannovel.homes.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lannovel.R;
import com.lannovel.homes.models.REAutoSuggestItems;
import com.lannovel.homes.ui.RESearchFragment;

import java.util.ArrayList;

public class REAutoSuggestionsAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public ArrayList items;
    public RESearchFragment resf;
    public FragmentActivity activity;

    /**
     * Each holder fills only the fields of its own layout: item rows set title, type and icon,
     * header rows set title and clear button, and the rest stay null.
     */
    public static class ViewHolder {
        public TextView title;
        public TextView type;
        public ImageView icon;
        public TextView clearButton;
    }

    @Override
    public int getCount() {
        // The items list must be set before the list first asks for its size.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // The list only hands back recycled views of the same type, so the holder in a reused
        // view's tag always matches this position's layout.
        int type = getItemViewType(position);
        if (convertView == null) {


            viewHolder = new ViewHolder();
            switch (type) {
                case 0: //type 0 list item

                    convertView = inflater.inflate(R.layout.list_item_re_auto_suggestions, null);
                    viewHolder.title = (TextView) convertView.findViewById(R.id.re_auto_suggest_title);
                    viewHolder.type = (TextView) convertView.findViewById(R.id.re_auto_suggest_type);
                    viewHolder.icon = (ImageView) convertView.findViewById(R.id.re_auto_suggest_icon);

                    break;

                case 1: //type 1 header

                    convertView = inflater.inflate(R.layout.list_item_re_auto_suggest_header, null);
                    viewHolder.title = (TextView) convertView.findViewById(R.id.header_text);
                    viewHolder.clearButton = (TextView) convertView.findViewById(R.id.list_header_clear_button);

                    break;
            }
            convertView.setTag(viewHolder);


        } else
            viewHolder = (ViewHolder) convertView.getTag();

        final String obj = ((REAutoSuggestItems) items.get(position)).getContentForListItem();

        viewHolder.title.setText(obj);
        viewHolder.title.setSelected(true);

        // The clear button shows only on a header whose text equals the clear-recents string,
        // ignoring case; other headers hide it.
        if (viewHolder.clearButton != null)
            if (obj.equalsIgnoreCase(activity.getResources().getString(R.string.clear_recents))) {
                viewHolder.clearButton.setVisibility(View.VISIBLE);
                viewHolder.clearButton.setSelected(true);
                viewHolder.clearButton.setOnClickListener(new CardFormWatcher(this));
            } else
                viewHolder.clearButton.setVisibility(View.GONE);

        // Only item rows have icon and type views; a blank type hides the type text.
        if (viewHolder.icon != null)
            viewHolder.icon.setImageResource(((REAutoSuggestItems) items.get(position)).getImgResId());

        if (viewHolder.type != null)
            if (!TextUtils.isEmpty(((REAutoSuggestItems) items.get(position)).getType())) {
                viewHolder.type.setVisibility(View.VISIBLE);
                viewHolder.type.setText(((REAutoSuggestItems) items.get(position)).getType());
            } else
                viewHolder.type.setVisibility(View.GONE);

        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (((REAutoSuggestItems) items.get(position)).isHeader()) {
            return 1;
        }
        return 0;
    }

    @Override
    public boolean isEnabled(int position) {

        // Headers are disabled, so tapping them does nothing.
        return !((REAutoSuggestItems) items.get(position)).isHeader();
    }

    public interface ClearButtonListener {
    }
}
