/*
 * Feeds an ExpandableListView from a list of SubCatModel categories. Each group row shows a
 * category title with an expand or collapse icon, and each child row shows the title of one
 * SubCatServiceModel from that category's service list. Both public fields must be assigned before
 * the list asks for views, because context supplies the inflater and categories is read by every
 * position lookup. Only getGroupCount tolerates a null list.
 */
package com.lannovel.selravo.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannovel.selravo.model.components.SubCatModel;
import com.lannovel.selravo.model.components.SubCatServiceModel;

import java.util.ArrayList;
import java.util.List;

public class CategoryExpandableAdapter extends BaseExpandableListAdapter {
    /**
     * Used only to fetch the layout inflater when no recycled row is passed in.
     */
    public Context context;
    /**
     * Raw list whose elements are cast to SubCatModel on every access, so any other element type
     * fails at runtime with ClassCastException.
     */
    public ArrayList categories;

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        return ((SubCatModel) categories.get(groupPosition)).getServices().get(childPosition);
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups, so the first child of every group is 0;
        // BaseExpandableListAdapter combines this id with the group id to form the row's combined
        // id.
        return childPosition;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
            ViewGroup parent) {

        SubCatServiceModel service = (SubCatServiceModel) getChild(groupPosition, childPosition);
        // Only a fresh row is inflated; a recycled convertView keeps its layout and just gets new
        // text.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(2131493505, null);
        }

        TextView textView = (TextView) convertView.findViewById(2131297248);
        // Surrounding whitespace is stripped before display.
        String displayValue = service.getTitle().trim();

        textView.setText(displayValue);

        return convertView;
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        return ((SubCatModel) categories.get(groupPosition)).getServices().size();
    }

    @Override
    public final Object getGroup(int groupPosition) {
        return categories.get(groupPosition);
    }

    @Override
    public final int getGroupCount() {
        List categories = this.categories;
        if (categories == null) {
            return 0;
        }
        return categories.size();
    }

    @Override
    public final long getGroupId(int groupPosition) {
        // Uses the category's own id, so a group's id follows its category rather than its
        // position when the list order changes, as hasStableIds promises.
        return ((SubCatModel) categories.get(groupPosition)).getCatId();
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        SubCatModel category = (SubCatModel) categories.get(groupPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(2131493506, null);
        }

        ImageView imageView = (ImageView) convertView.findViewById(2131298533);
        // The indicator image is set on every bind because a recycled row may still show the other
        // state.
        if (isExpanded)
            imageView.setImageResource(2131231148);
        else
            imageView.setImageResource(2131231542);

        TextView textView = (TextView) convertView.findViewById(2131298355);
        // A null title is shown as empty text instead of leaving the recycled row's previous title
        // in place.
        if (category.getTitle() != null) {
            String title = category.getTitle().trim();
            textView.setText(title);
        } else {
            textView.setText("");
        }

        return convertView;
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
