/*
 * Shows a filterable two-level list of SubCatModel categories and their services. Group rows are
 * expanded as they are drawn, and child rows report taps through ItemClickListener with the tapped
 * service and its category id. Each child row carries two tags: a ChildViewHolder in the plain
 * tag, created once per inflated row, and a Position under a keyed tag that every bind refreshes.
 * This lets a click on a recycled row resolve against the item it currently shows. All lookups go
 * through categories, and getFilter hands this adapter to a new CategoryFilter.
 */
package com.lannovel.selravo.ui.adapters;

import filters.CategoryFilter;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.selravo.model.components.SubCatModel;
import com.lannovel.selravo.model.components.SubCatServiceModel;

import java.util.ArrayList;
import java.util.List;

public class SearchCategoryAdapter extends BaseExpandableListAdapter implements Filterable {
    /**
     * Every group and child position maps into this list; it must be non-null before the view asks
     * for counts, since getGroupCount reads its size directly.
     */
    public List categories;
    public ArrayList originalCategories;
    /**
     * Read only when a child row is first inflated, so changing it later leaves already built rows
     * as they were.
     */
    public boolean showIcons;

    @Override
    public final int getGroupCount() {
        return categories.size();
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        return ((SubCatModel) categories.get(groupPosition)).getServices().size();
    }

    @Override
    public final Object getGroup(int groupPosition) {
        return (SubCatModel) categories.get(groupPosition);
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        return ((SubCatModel) categories.get(groupPosition)).getServices().get(childPosition);
    }

    @Override
    public final long getGroupId(int groupPosition) {
        return ((SubCatModel) categories.get(groupPosition)).getCatId();
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        // Equals childPosition * (groupPosition + 1); for example, group 2, child 3 gives 2*3+3 =
        // 9.
        return groupPosition * childPosition + childPosition;
    }

    @Override
    public final boolean hasStableIds() {
        return false;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder;

        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.service_sub_menu_list_item,
                    null);
            childViewHolder = new ChildViewHolder(convertView);
            convertView.setTag(childViewHolder);
            if (!showIcons) {
                childViewHolder.icon.setVisibility(View.GONE);
            }
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        // A new Position is stored on each bind, so the click handler sees this row's current
        // group and child even after the row is recycled.
        Position position = new Position();
        position.groupPosition = groupPosition;
        position.childPosition = childPosition;
        // The keyed tag, with a resource id as its key, leaves the holder in the plain tag slot
        // untouched.
        convertView.setTag(R.layout.service_sub_menu_list_item,position);
        childViewHolder.title.setText(((SubCatModel) categories.get(groupPosition)).getServices().get(childPosition).getTitle());
        final int lastChild = ((SubCatModel) categories.get(groupPosition)).getServices().size();
        final View divider = childViewHolder.divider;
        // Only the last service of a group shows its divider: with 4 services, childPosition 3
        // matches 4 - 1, and positions 0 to 2 hide it.
        if (childPosition == lastChild - 1) {
            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public final Filter getFilter() {
        // A new filter object is built on each call.
        return new CategoryFilter(this, 5);
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
        GroupViewHolder groupViewHolder;
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.slp_category_title, null);
            groupViewHolder = new GroupViewHolder();
            groupViewHolder.title = view.findViewById(2131300466);
            // The count view is hidden once at inflation, so recycled group rows never show it.
            view.findViewById(R.id.count).setVisibility(View.GONE);
            view.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) view.getTag();
        }
        groupViewHolder.title.setText(((SubCatModel)categories.get(groupPosition)).getTitle());
        ((ExpandableListView)viewGroup).expandGroup(groupPosition);
        return view;
    }

    public ItemClickListener itemClickListener;

    public interface ItemClickListener {
        /**
         * Receives the tapped service and the id of the category holding it, as returned by
         * getGroupId.
         */
        void onItemClick(SubCatServiceModel subCatServiceModel, long catId);
    }

    public class GroupViewHolder {
        public TextView title;
    }

    /**
     * Caches a child row's views and acts as that row's own click listener.
     */
    public class ChildViewHolder implements View.OnClickListener {
        public final ImageView icon;
        public final TextView title;
        public final View divider;

        public ChildViewHolder(View view) {
            icon = (ImageView) view.findViewById(R.id.slp_floating_icon);
            // Every icon gets the same drawable, with a fixed grey multiplied over it as a tint.
            icon.setImageResource(R.drawable.ic_menu_send);
            icon.setColorFilter(Color.parseColor("#FF999999"), PorterDuff.Mode.MULTIPLY);
            title = (TextView) view.findViewById(2131298775);
            divider = view.findViewById(R.id.divider);
            view.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            // The position is read from the keyed tag written in getChildView, because the row and
            // its holder are reused for whatever item the row shows at the moment.
            Position position = (Position) view.getTag(R.layout.service_sub_menu_list_item);
            // Taps are ignored while no listener is set.
            if (SearchCategoryAdapter.this.itemClickListener != null) {
                SearchCategoryAdapter.this.itemClickListener.onItemClick(((SubCatModel)SearchCategoryAdapter.this.categories.get(position.groupPosition)).getServices().get(position.childPosition),
                        SearchCategoryAdapter.this.getGroupId(position.groupPosition));
            }
        }
    }

    public class Position {
        public int groupPosition;
        public int childPosition;
    }
}
