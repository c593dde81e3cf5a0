/*
 * Backs an expandable list whose groups are ProductCategory objects and whose children are each
 * group's subCategories of Product. A group shows at most nine children. When it holds more than
 * nine, the ninth row turns into a "more" row of a second view type. getChildType decides the
 * type, and getChildView uses it to choose the layout and holder. View holders are cached in each
 * row's default tag, and the rows also carry keyed tags with position information.
 */
package com.lannovel.escrow.electronichomepage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.analytics.bbanalytics.bigbrother.LannovelGAPropertiesModel;

import java.util.ArrayList;

public class AllCategoryAdapter extends BaseExpandableListAdapter {
    /**
     * A raw list whose elements are cast to ProductCategory on every access, so any other element
     * type throws ClassCastException.
     */
    public final ArrayList categories;
    public final LannovelGAPropertiesModel gaProperties;
    public final String title;

    @Override
    public final int getChildType(int groupPosition, int childPosition) {
        // The ninth row becomes a "more" row when a category has more than nine products
        if (childPosition != 8 || ((ProductCategory) this.categories.get(groupPosition)).subCategories == null || ((ProductCategory) this.categories.get(groupPosition)).subCategories.size() <= 9) {
            return 0;
        }
        return 1;
    }

    @Override
    public final int getChildTypeCount() {
        // Must match the two values getChildType returns, so that recycled convertViews are only
        // reused for rows of the same type.
        return 2;
    }

    @Override
    public final Object getChild(int groupPosition, int childPosition) {
        // For the "more" row this still returns the subcategory at that index.
        return ((ProductCategory) this.categories.get(groupPosition)).subCategories.get(childPosition);
    }

    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        // For example, group 2 and child 3 give 2*3+3 = 9.
        return groupPosition * childPosition + childPosition;
    }

    @Override
    public final boolean hasStableIds() {
        return false;
    }

    public AllCategoryAdapter(String title, ArrayList categories) {
        this.categories = categories;
        this.title = title;
        this.gaProperties = new LannovelGAPropertiesModel();
    }

    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        // A null subCategories list yields zero children, so expanding the group shows nothing.
        if (((ProductCategory) this.categories.get(groupPosition)).subCategories == null) {
            return 0;
        }
        // Caps the count at nine: 4 subcategories give 4 rows, and 15 give 9.
        return Math.min(((ProductCategory) this.categories.get(groupPosition)).subCategories.size(), 9);
    }

    @Override
    public final Object getGroup(int groupPosition) {
        return this.categories.get(groupPosition);
    }

    @Override
    public final int getGroupCount() {
        return this.categories.size();
    }

    @Override
    public final long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View inflate;
        CategoryGroupViewHolder categoryGroupViewHolder;
        // A fresh row is inflated without a parent and its holder is stored as the tag, so
        // recycled rows skip the findViewById lookups.
        if (convertView == null) {
            inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.pos_categories_group_view, null);
            categoryGroupViewHolder = new CategoryGroupViewHolder();
            categoryGroupViewHolder.icon = (ImageView) inflate.findViewById(R.id.img_icon);
            categoryGroupViewHolder.indicator = (ImageView) inflate.findViewById(R.id.img_indicator);
            categoryGroupViewHolder.titleView = (TextView) inflate.findViewById(R.id.txt_title);
            inflate.setTag(categoryGroupViewHolder);
        } else {
            inflate = convertView;
            categoryGroupViewHolder = (CategoryGroupViewHolder) convertView.getTag();
        }
        // categoryId is passed to setImageResource, so it must hold a drawable resource id.
        categoryGroupViewHolder.icon.setImageResource(((ProductCategory) this.categories.get(groupPosition)).categoryId);
        String str = ((ProductCategory) this.categories.get(groupPosition)).categoryName;
        categoryGroupViewHolder.titleView.setText(str);
        // The arrow points up while the group is expanded and down while it is collapsed.
        if (isExpanded) {
            categoryGroupViewHolder.indicator.setImageResource(R.drawable.ic_arrow_up_grey);
        } else {
            categoryGroupViewHolder.indicator.setImageResource(R.drawable.ic_arrow_down_grey);
        }
        return inflate;
    }

    @Override
    public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ProductChildViewHolder productChildViewHolder;
        MoreChildViewHolder moreChildViewHolder;
        // The layout depends on the type, and getChildTypeCount ensures convertView already has
        // that type's holder.
        int childType = getChildType(groupPosition, childPosition);
        if (childType == 0) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pos_categories_child_product_item, null);
                productChildViewHolder = new ProductChildViewHolder(this, convertView);
                convertView.setTag(productChildViewHolder);
            } else {
                productChildViewHolder = (ProductChildViewHolder) convertView.getTag();
            }
            // A second, keyed tag records the position as "group,child", for example "1,4",
            // without replacing the holder tag.
            convertView.setTag(R.layout.pos_categories_child_product_item, groupPosition + "," + childPosition);
            // Type 0 rows assume each child is a Product.
            productChildViewHolder.name.setText(((Product) ((ProductCategory) this.categories.get(groupPosition)).subCategories.get(childPosition)).name);

        } else if (childType == 1) {
            if (convertView == null) {
                View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.pos_categories_child_more_item, null);
                MoreChildViewHolder moreChildViewHolder2 = new MoreChildViewHolder(this, inflate);
                inflate.setTag(moreChildViewHolder2);
                moreChildViewHolder = moreChildViewHolder2;
                convertView = inflate;
            } else {
                moreChildViewHolder = (MoreChildViewHolder) convertView.getTag();
            }
            // The more button and the row both store the group index as an Integer, so a reader of
            // either tag can tell which group the row belongs to.
            moreChildViewHolder.more.setTag(Integer.valueOf(groupPosition));
            convertView.setTag(R.layout.pos_categories_child_more_item, Integer.valueOf(groupPosition));
        }
        return convertView;
    }
}
