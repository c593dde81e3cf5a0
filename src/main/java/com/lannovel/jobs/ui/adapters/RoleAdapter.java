/*
 * Renders a list of roles for a ListView-style widget, one row per Role, showing the translated
 * text when it is set and the name otherwise. Each row also has a section letter taken from the
 * first character of the role's name, shown only where that character differs from the previous
 * row's. Rows are recycled through a RoleViewHolder kept in each view's tag. Both public fields
 * must be assigned before the widget asks for a count or a view.
 */
package com.lannovel.jobs.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.jobs.rest.models.Role;

import java.util.ArrayList;

import holders.RoleViewHolder;

public class RoleAdapter extends BaseAdapter {

    /**
     * Raw list of Role objects; each element is cast to Role when read, and every name must have
     * at least one character because its first character is cut out with substring(0, 1).
     */
    public ArrayList roles;
    public LayoutInflater inflater;

    @Override
    public int getCount() {
        return roles.size();
    }

    @Override
    public Object getItem(int position) {
        return roles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        RoleViewHolder viewHolder;
        // A new row is inflated without a parent and its two TextViews are cached in the tag, so
        // recycled rows skip the findViewById lookups.
        if (null == view) {
            view = inflater.inflate(R.layout.item_role, null);
            viewHolder = new RoleViewHolder();
            viewHolder.letterView = view.findViewById(R.id.index_char_tv);
            viewHolder.nameView = view.findViewById(R.id.title);
            view.setTag(viewHolder);
        } else {
            viewHolder = (RoleViewHolder) view.getTag();
        }

        if (null != ((Role) roles.get(position)).translatedText) {
            viewHolder.nameView.setText(((Role) roles.get(position)).translatedText);
        } else {
        viewHolder.nameView.setText(((Role) roles.get(position)).name);
        }
        // For names "Accountant", "Actor", "Baker" the rows show "A", no letter, "B"; INVISIBLE
        // rather than GONE keeps the letter's space so titles stay aligned.
        if (position == 0) {
            viewHolder.letterView.setVisibility(View.VISIBLE);
            viewHolder.letterView.setText(((Role) roles.get(position)).name.substring(0, 1).toUpperCase());
        } else if (!((Role) roles.get(position)).name.substring(0, 1).equals(((Role) roles.get(position - 1)).name.substring(0, 1))) {
            viewHolder.letterView.setVisibility(View.VISIBLE);
            viewHolder.letterView.setText(((Role) roles.get(position)).name.substring(0, 1).toUpperCase());
        } else {
            viewHolder.letterView.setVisibility(View.INVISIBLE);
        }
        return view;
    }
}
