package com.lannovel.ui.snbv2.catchooser;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannovel.R;

import java.util.HashMap;

/**
 * The rows of the category chooser: groups and their children from the data provider, drawn with
 * the properties' row layout and indicators; the picked group and child (from the arguments) are
 * marked.
 */
public class CatSubcatAdapter extends BaseExpandableListAdapter {

    public CatSubcatDialogProperties properties;
    public CatSubcatDialogDataProvider dataProvider;
    public Bundle arguments;
    /** Groups whose children beyond the first five are shown ("more"). */
    public HashMap moreMapping;

    @Override
    public int getGroupCount() {
        return dataProvider.getGroupCount();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return dataProvider.getGroup(groupPosition).children.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return dataProvider.getGroup(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return dataProvider.getChild(groupPosition, childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return dataProvider.getGroupId(groupPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return dataProvider.getChildId(groupPosition, childPosition);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public int getGroupType(int groupPosition) {
        return properties.getGroupType(groupPosition);
    }

    @Override
    public int getGroupTypeCount() {
        return properties.getGroupTypeCount();
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = row(convertView, parent);
        CatSubcatDialogDataProvider.Data group = dataProvider.getGroup(groupPosition);
        bind(view, group.name, group.name != null && group.name.equals(arguments != null ? arguments.getString("key_selected_group_name") : null),
                properties.getGroupIndicatorResId(getGroupType(groupPosition)));
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = row(convertView, parent);
        CatSubcatDialogDataProvider.Data child = dataProvider.getChild(groupPosition, childPosition);
        boolean selected = arguments != null && arguments.getInt("key_expanded_group_position", -1) == groupPosition
                && arguments.getInt("key_selected_child_position", -1) == childPosition;
        bind(view, child != null ? child.name : "", selected, properties.getChildIndicatorResId(getGroupType(groupPosition)));
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return properties.isChildrenClickable();
    }

    private View row(View convertView, ViewGroup parent) {
        return convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(properties.getLayoutResId(), parent, false);
    }

    private static void bind(View view, String name, boolean selected, int indicatorResId) {
        TextView title = view.findViewById(R.id.catchooser_item_title);
        title.setText(name);
        title.setSelected(selected);
        ImageView indicator = view.findViewById(R.id.catchooser_item_indicator);
        indicator.setImageResource(indicatorResId);
        indicator.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    }
}
