/*
 * Adapts a two-level list for an ExpandableListView. Each group and each child view shows one
 * category name. Every lookup reads the public groups list directly, so the owner must set context
 * and groups and then call notifyDataSetChanged whenever groups changes. Group rows also draw an
 * up or down arrow from the isExpanded flag, because the hosting list has its own indicator turned
 * off.
 */
package com.lannovel.ui.postadv2.services;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.selravo.model.listing.ChildCatDetails;

import java.util.ArrayList;

/**
 * Each group is a ChildCatDetails entry. Its children come from that entry's getChildCatDetails
 * list, an ArrayList of ChildCatDetails, so they are ChildCatDetails too.
 */
public class ServicesExpandableAdapter extends BaseExpandableListAdapter {

    public Context context;
    public ArrayList groups;

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Indexes groups, then that group's child list, so both positions must be in range; no
        // null check is made on the child list.
        return ((ChildCatDetails) groups.get(groupPosition)).getChildCatDetails().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are just positions, so with hasStableIds returning true, an id names the same
        // child only while the list order stays unchanged.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildCatDetails categoryEntry = ((ChildCatDetails) groups.get(groupPosition)).getChildCatDetails().get(childPosition);
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A fresh row is inflated only when there is no view to recycle; a recycled row just
            // gets new text.
            convertView = inflater.inflate(R.layout.services_child_item_list, null);
        }
        TextView child_text = (TextView) convertView.findViewById(R.id.child_text);
        child_text.setText(categoryEntry.getCatName());
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Counts the group's child list; a null child list would throw here.
        return ((ChildCatDetails) groups.get(groupPosition)).getChildCatDetails().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return (ChildCatDetails) groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        // A null groups list yields zero groups, so the list never calls the index-based methods
        // while groups is null.
        return (groups == null) ? 0 : groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ChildCatDetails parentCatEntry = (ChildCatDetails) groups.get(groupPosition);
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.services_parent_list_group_layout, null);
        }
        ImageView group_state_indicator_imageview = (ImageView) convertView.findViewById(R.id.group_state_indicator_imageview);
        // The arrow follows the expanded state the list passes in: up when open, down when closed.
        if (isExpanded)
            group_state_indicator_imageview.setImageResource(R.drawable.services_group_up_arrow);
        else
            group_state_indicator_imageview.setImageResource(R.drawable.services_group_down_arrow);
        TextView tv = (TextView) convertView.findViewById(R.id.group_text_view);
        // Names are trimmed of surrounding whitespace. A null name clears the text.
        if (parentCatEntry.getCatName() != null){
            String catName = parentCatEntry.getCatName().trim();
            tv.setText(catName);}
        else
            tv.setText("");
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Reports stable ids even though ids are positions, which holds only while the data order
        // does not change between refreshes.
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
