package com.lannovel.selravo.instaconnect.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.selravo.model.ServiceTypeModel;
import com.lannovel.selravo.model.servicesmetacategory.EvaluateAndChooseNowModel;

import java.util.ArrayList;

/**
 * The sub-categories of an evaluate-and-choose category (groups), each with its service types
 * (children), as the services home lists them.
 */
public class ServicesEvaluateAdapter extends BaseExpandableListAdapter {

    public Context context;
    /** EvaluateAndChooseNowModel.SubCategories, one group each. */
    public ArrayList items;

    private EvaluateAndChooseNowModel.SubCategories group(int groupPosition) {
        return (EvaluateAndChooseNowModel.SubCategories) items.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        ArrayList<ServiceTypeModel> types = group(groupPosition).getServiceTypes();
        return types == null ? 0 : types.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return group(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return group(groupPosition).getServiceTypes().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return group(groupPosition).getSubCategoryId();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return ((ServiceTypeModel) getChild(groupPosition, childPosition)).getServiceType();
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.services_evaluate_group_item, parent, false);
        }
        TextView name = convertView.findViewById(R.id.evaluate_group_name);
        name.setText(group(groupPosition).getSubCategoryName());
        name.setSelected(isExpanded);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.services_evaluate_child_item, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.evaluate_child_name)).setText(((ServiceTypeModel) getChild(groupPosition, childPosition)).getLinkName());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
