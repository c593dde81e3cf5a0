/*
 * Shows one category as a header above an expandable list of its evaluate items, and opens the
 * subcategory screen when the category name is tapped. The constructor builds the views, centres
 * them in this layout and attaches an adapter with no items, so bindData must follow to fill it.
 * In compact mode the list is cut to a count held in preferences, and a view-all row appears when
 * items were dropped. showAll lists everything and hides the bottom and view-all areas.
 */
package com.lannovel.selravo.instaconnect.customview;

import expandlisteners.CategoryGroupExpandListener;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lannovel.R;
import com.lannovel.selravo.instaconnect.adapter.ServicesEvaluateAdapter;
import com.lannovel.selravo.persistence.ServicePreference;
import com.lannovel.selravo.ui.ServicesHomeContainerActivity;
import com.lannovel.selravo.utils.Utils;
import com.lannovel.ui.snbv2.catchooser.CollapseGroupListener;

import java.util.ArrayList;

import clicklisteners.ChildClickListener;

public class ServicesEvaluateWidget extends RelativeLayout implements View.OnClickListener {
    public final ServicesEvaluateAdapter adapter;
    public final LinearLayout headerLayout;
    public final ExpandableListView listView;
    public final ViewGroup bottomContainer;
    public final ViewGroup viewAllContainer;
    public final TextView headerTitle;
    public final TextView categoryNameView;
    public final TextView categoryLabel;
    public final boolean showAll;
    public final View rootView;
    public int selectedIndex = -1;

    public ServicesEvaluateWidget(FragmentActivity context, boolean showAll) {
        super(context);
        this.showAll = showAll;
        // Inflated without a parent, so the layout's own root params are not applied; the
        // WRAP_CONTENT centred params below are what place it.
        rootView = LayoutInflater.from(getContext()).inflate(2131493507, null);
        headerLayout = rootView.findViewById(R.id.header_layout);
        listView = rootView.findViewById(R.id.services_evaluate_bucket_list);
        bottomContainer = rootView.findViewById(R.id.eval_bottom_layout);
        viewAllContainer = rootView.findViewById(R.id.view_all_layout);
        headerTitle = rootView.findViewById(R.id.eval_header_title);
        categoryNameView = rootView.findViewById(R.id.eval_cat_name);
        categoryLabel = rootView.findViewById(R.id.eval_cat_label);

        categoryNameView.setOnClickListener(this);

        if (showAll) {
            bottomContainer.setVisibility(View.GONE);
            viewAllContainer.setVisibility(View.GONE);
        }
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(rootView, lp);
        // Removes the default expand arrow from the group rows.
        listView.setGroupIndicator(null);
        listView.setDivider(getResources().getDrawable(2131232340));
        ServicesEvaluateAdapter evaluateAdapter = new ServicesEvaluateAdapter();
        evaluateAdapter.context = getContext();
        evaluateAdapter.items = null;
        adapter = evaluateAdapter;
        listView.setAdapter(adapter);
        listView.setOnChildClickListener(new ChildClickListener(this));
        listView.setOnGroupExpandListener(new CategoryGroupExpandListener(this, 2));
        listView.setOnGroupCollapseListener(new CollapseGroupListener(this, 2));
    }

    /**
     * childItemEntities must be non-null, since its size is read directly. With the default limit
     * of 3 in compact mode, a list of 5 is copied down to its first 3 and shows the view-all row.
     * A list of 2 is handed to the adapter as the same list object.
     */
    public final void bindData(String categoryId, String categoryName, ArrayList childItemEntities) {
        ArrayList items = new ArrayList<>();
        ServicePreference preference = ServicePreference.getInstance(getContext());
        int noOfItemsToDisplay = preference.preferences.getInt("key_eval_now_display_offset", 3);
        ArrayList list = childItemEntities;
        if (list.size() <= noOfItemsToDisplay || showAll) {
            items = list;
        } else {
            items.addAll(list.subList(0, noOfItemsToDisplay));
        }

        adapter.items = items;
        adapter.notifyDataSetChanged();

        if (false == showAll) {
            Utils.fitExpandableListHeight(listView);
        } else {
            Utils.fitLayoutToExpandableList(headerLayout, listView);
        }
        categoryNameView.setText(categoryName);

        // A null or empty id leaves the label's tag and text from any earlier bind in place;
        // otherwise the tag keeps the raw id for the click handler and the text shows it
        // upper-cased.
        if (!TextUtils.isEmpty(categoryId)) {
            categoryLabel.setTag(categoryId);
            categoryLabel.setText(categoryId.toUpperCase());
        }
        if (showAll) {
            viewAllContainer.setVisibility(View.GONE);
        } else {
            // The view-all row appears only when the limit above actually dropped items.
            if (list.size() > noOfItemsToDisplay)
                viewAllContainer.setVisibility(View.VISIBLE);
            else
                viewAllContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.eval_cat_name) {
            Intent svcIntent = new Intent(getContext(), ServicesHomeContainerActivity.class);
            svcIntent.putExtra("key_frag_tag", "ServicesEvaluateNowSubcatFragment");
            // The category id comes from this widget's own tag, which the caller must set to a
            // Long or leave null, or the cast throws ClassCastException. The name extra is filled
            // from the label tag, which holds the category id string set in bindData.
            svcIntent.putExtra("key_category_id", (Long) getTag());
            svcIntent.putExtra("key_category_name", (String) categoryLabel.getTag());
            getContext().startActivity(svcIntent);
        }
    }

}
