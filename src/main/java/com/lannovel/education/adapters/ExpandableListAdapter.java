/*
 * Group titles are the keys of the map passed in, in the map's insertion order, and each child row
 * shows the courseName of one ChildItem from that group's list. The key list is copied once in the
 * constructor, but child lists are looked up in the map on every call. Groups must therefore be
 * fixed before construction, while their children are read live.
 */
package com.lannovel.education.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.education.ui.ExpandableCourseSelectionFragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/*
Expandable list of course groups and their courses
 */
public class ExpandableListAdapter extends BaseExpandableListAdapter {

    public Context context;
    public ArrayList<String> groupTitles;
    /**
     * Every key must map to a non-null list, since the child lookups call get and size on it
     * directly.
     */
    public LinkedHashMap<String, List<ExpandableCourseSelectionFragment.ChildItem>> childrenByGroup;


    public ExpandableListAdapter(Context context, LinkedHashMap childrenByGroup) {
        this.context = context;
        this.childrenByGroup = childrenByGroup;
        // A LinkedHashMap keeps key insertion order, so group position 0 is the first key
        // inserted.
        this.groupTitles = new ArrayList<>(this.childrenByGroup.keySet());
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {

        String title = groupTitles.get(groupPosition);
        List<ExpandableCourseSelectionFragment.ChildItem> children = childrenByGroup.get(title);
        // Returns the course name string, not the ChildItem, which is why getChildView casts the
        // result to String.
        return children.get(childPosititon).courseName;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are just positions, which matches hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        final String title = (String) getChild(groupPosition, childPosition);

        View view = null;
        // Reuses the recycled row when one is offered and inflates only when none exists.
        if (convertView != null) {
            view = convertView;
        } else {
            LayoutInflater infalInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated without a parent, so the row root's own layout params are not applied.
            view = infalInflater.inflate(R.layout.education_course_child_row, null);
        }
        TextView item = (TextView) view.findViewById(R.id.course_name);
        item.setText(title);
        return view;
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        String title = groupTitles.get(groupPosition);
        List<ExpandableCourseSelectionFragment.ChildItem> children = childrenByGroup.get(title);
        return children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {

        return groupTitles.get(groupPosition);
    }


    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public int getGroupCount() {
        return groupTitles.size();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {

        String title = groupTitles.get(groupPosition);
        View view = null;
        if (convertView != null) {
            view = convertView;
        } else {
            LayoutInflater infalInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = infalInflater.inflate(R.layout.education_course_group_row, null);
        }
        TextView item = (TextView) view.findViewById(R.id.group_name);
        ImageView imageView=(ImageView)view.findViewById(R.id.group_arrow);

        // The arrow icon is set on every call, so a recycled group row shows its current expanded
        // state.
        if(isExpanded){
            imageView.setImageResource(R.drawable.ic_expand_less_black_24dp);
        }
        else {
            imageView.setImageResource(R.drawable.ic_expand_more_black_24dp);
        }

        item.setText(title);

        return view;
    }


    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are selectable, so child click events reach the list's listener.
        return true;
    }



}
