/*
 * Feeds an expandable list in which each group is a SubCatModel and its children are that group's
 * services, each shown with a checkbox. Group rows show an expand arrow and switch the title to
 * bold while any child service is selected. Views are inflated through the activity's layout
 * inflater and reused when the list passes a convertView. Both the groups list and the activity
 * must be set before the list draws.
 */
package com.lannovel.android.selravo.ul.ui.components.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannovel.android.selravo.base.utils.UiUtils;
import com.lannovel.android.selravo.ul.models.remote.categories.SubCatModel;
import com.lannovel.android.selravo.ul.models.remote.categories.SubCatServiceModel;
import com.lannovel.android.selravo.ul.ui.activity.ServiceTypeSelectionActivity;

import java.util.ArrayList;

public class CategoryExpandableAdapter extends BaseExpandableListAdapter {

    /**
     * Group data; a null list reports zero groups.
     */
    public ArrayList<SubCatModel> groups;
    /**
     * Supplies the layout inflater service for new row views.
     */
    public ServiceTypeSelectionActivity activity;

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getServices().get(childPosition);
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        // Child ids are only positions within their group, so two groups' children can share an
        // id.
        return childPosition;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        SubCatServiceModel model = groups.get(groupPosition).getServices().get(childPosition);

        // A recycled view is reused as is, and only the text and check state are rebound below.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(2131493120, parent, false);
        }

        TextView nameView = convertView
                .findViewById(2131301550);
        nameView.setText(model.getTitle().trim());

        CheckBox checkBox = convertView
                .findViewById(2131301508);

        // The checkbox is set in both branches, so a recycled row never keeps the previous child's
        // check state.
        if (model.isSelected()) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }

        return convertView;
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).getServices().size();
    }

    @Override
    public final Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public final int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public final long getGroupId(int groupPosition) {
        // The group id comes from the category id, which hasStableIds promises stays the same for
        // a group across data changes.
        return groups.get(groupPosition).getCatId();
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        SubCatModel group = (SubCatModel) getGroup(groupPosition);

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(2131493121, parent, false);
        }
        ImageView imageView = convertView
                .findViewById(2131298533);
        // The arrow image depends only on whether the list reports this group as expanded.
        if (isExpanded) {
            imageView.setImageResource(2131231541);
        } else {
            imageView.setImageResource(2131231542);
        }

        TextView textView = convertView
                .findViewById(2131298355);
        // A null title shows empty text, so trim() is never called on null.
        if (group.getTitle() != null) {
            textView.setText(group.getTitle().trim());
        } else {
            textView.setText("");
        }
        // The scan stops at the first selected service. For example, with services [off, on, off]
        // it stops at the second one and the title is drawn bold.
        boolean isServiceSelected = false;
        for (SubCatServiceModel service : group.getServices()) {
            if (service.isSelected()) {
                isServiceSelected = true;
                break;
            }
        }

        if (isServiceSelected) {
            textView.setTypeface(UiUtils.getBoldTypeface());
        } else {
            textView.setTypeface(UiUtils.getRegularTypeface());
        }

        return convertView;
    }

    @Override
    public final boolean hasStableIds() {
        // Declares stable ids, so ExpandableListView can keep expansion and selection state tied
        // to the ids from getGroupId and getChildId.
        return true;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
