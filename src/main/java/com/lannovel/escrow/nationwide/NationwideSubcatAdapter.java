/*
 * Turns the parsed nationwide subcategory model into tappable rows and launches a search when a
 * row is tapped. The type given at construction picks one list for everything: type 0 uses the
 * main subcategories and mainIcons, any other value uses the detailed ones and detailedIcons.
 * Binding stores each row's position in its view tag, and the ViewHolder click handler reads it
 * back to find the tapped entry. An entry with a non-zero category id records analytics and opens
 * the search-and-browse screen with nationwide filters. A zero id opens the all-categories screen.
 */
package com.lannovel.escrow.nationwide;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.old.ui.TextViewCustom;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.StaticHelper;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;

public class NationwideSubcatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final NationwideSubcatModel model;
    public final FragmentActivity context;
    // 0 shows the main subcategories, any other value the detailed ones
    public final int type;
    /**
     * Category and action passed with each tracked event, fixed in the constructor.
     */
    public final String trackingName;
    public final String trackingSource;
    /**
     * Row icons for type 0, indexed by position. The main list may have at most these seven
     * entries, or binding indexes past the end of the array.
     */
    public final int[] mainIcons = new int[]{R.drawable.ic_n_consumer_electronics, R.drawable.ic_n_laptop,
            R.drawable.ic_n_mobile, R.drawable.ic_n_furniture, R.drawable.ic_n_vehicle, R.drawable.ic_n_fashion,
            2131231662};

    /**
     * Row icons for any type other than 0, indexed by position, so the detailed list is limited to
     * these fourteen entries.
     */
    public final int[] detailedIcons = new int[]{R.drawable.ic_n_consumer_electronics, R.drawable.ic_n_laptop,
            R.drawable.ic_n_mobile, R.drawable.ic_n_furniture, R.drawable.ic_n_vehicle, R.drawable.ic_n_fashion,
            R.drawable.ic_n_laptop, R.drawable.ic_n_books, R.drawable.ic_n_pets, R.drawable.ic_n_loans,
            2131231357, 2131231484, R.drawable.ic_n_sports, R.drawable.ic_n_feedback};

    public NationwideSubcatAdapter(FragmentActivity context, NationwideSubcatModel model, int type) {
        this.model = model;
        this.context = context;
        this.type = type;
        trackingSource = "market";
        trackingName = "market_nationwide";
    }

    @Override
    public final int getItemCount() {
        // The count comes from the list the type selects, so it always matches the list used for
        // binding and clicks.
        return (type == 0)? model.getMainSubcats().size() : model.getDetailedSubcats().size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder)holder;

                if (type == 0) {
                    // The left icon is the per-position icon, the right icon is the same arrow on
                    // every row, and the top and bottom slots are empty.
                    viewHolder.title.setCompoundDrawablesWithIntrinsicBounds(mainIcons[position], 0, R.drawable.ic_n_right, 0);
                    String text = ((MainSubcat) model.getMainSubcats().get(position)).getTitle();
                    viewHolder.title.setText(text);
                } else {
                    viewHolder.title.setCompoundDrawablesWithIntrinsicBounds(detailedIcons[position], 0, R.drawable.ic_n_right, 0);
                    String text = ((DetailedSubcat) model.getDetailedSubcats().get(position)).getTitle();
                    viewHolder.title.setText(text);
                }
                // The click handler reads this tag to find the tapped entry, so it must be reset
                // on every bind as rows are recycled.
                viewHolder.itemView.setTag(position);

                // Hiding the divider on the last row only, e.g. position 6 of 7, keeps a line
                // between rows without one under the list. INVISIBLE keeps the row height the
                // same.
                if (position == getItemCount() - 1) {
                    viewHolder.divider.setVisibility(View.INVISIBLE);
                } else {
                    viewHolder.divider.setVisibility(View.VISIBLE);
                }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the layout id returned by getItemViewType, so it can be inflated directly.
        View mainView = LayoutInflater.from(parent.getContext()).inflate(viewType, null);
        return new ViewHolder(mainView);
    }

    @Override
    public final int getItemViewType(int position) {
        // Every row uses one layout, and its id doubles as the view type.
        return R.layout.escrow_nationwide_main_cat_item;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final TextViewCustom title;
        public final View divider;


        public ViewHolder(View v) {
            super(v);
            title = (TextViewCustom) v.findViewById(R.id.nw_sub_cat_title);
            divider = v.findViewById(R.id.nw_divider);
            v.setOnClickListener(this);
        }

        @Override
        public final void onClick(View v) {
            // Reads the position stored by onBindViewHolder.
            int position = (int) v.getTag();

            int catId;
            int gId;
            String title;
            if (type == 0) {
                MainSubcat mainSubcat = (MainSubcat) model.getMainSubcats().get(position);
                gId = mainSubcat.getGid();
                catId = mainSubcat.getCatId();
                title = mainSubcat.getTitle();

                // A category id of 0 marks the entry that opens the all-categories screen instead
                // of a search.
                if (catId != 0) {
                    // Dimension 5 names the source list for the event tracked below, and is set to
                    // nationwide before the screen hit.
                    GATracker.setCustomDimension(5, "landingpage");
                }
            } else {
                DetailedSubcat detailedSubcat = (DetailedSubcat) model.getDetailedSubcats().get(position);
                gId = detailedSubcat.getGid();
                catId = detailedSubcat.getCatId();
                title = detailedSubcat.getTitle();

                if (catId != 0) {
                    GATracker.setCustomDimension(5, "allcategories");
                }
            }

            // Only entries with a real category id open search; for example gId 12 with user city
            // 4 sends catid "12-4".
            if (catId != 0) {
                GATracker.trackEventGA(trackingSource, trackingName, "_product_" + title);
                GATracker.setCustomDimension(5, "nationwide");
                GATracker.trackScreen("snb_results");
                Bundle bundle = StaticHelper.createSearchParams(context, "browse", null);
                bundle.putLong("cityid", UserUtils.getUserCityId());
                bundle.putString("adType", "offer");
                bundle.putLong("catid_gId", gId);
                bundle.putLong("catId", catId);
                // The header is the numeric category id as text.
                bundle.putString("adListHeader", catId + "");
                bundle.putInt("srchtype", 0);
                bundle.putString("catid", gId + "-" + UserUtils.getUserCityId());
                Intent snbIntent = SearchAndBrowseActivity.createSearchV3Intent(context);
                snbIntent.putExtra("launchTime", System.currentTimeMillis());
                snbIntent.putExtra("params", bundle);
                snbIntent.putExtra("self", false);
                // gId goes through a string here but arrives as the same number, widened to long.
                snbIntent.putExtra("subcatid", Long.parseLong(gId +""));
                snbIntent.putExtra("from", "nationwide");

                JsonObject jsonobject = JsonHelper.createAttributes();
                // A filter set to All Cities goes along with the search.
                JsonHelper.addAttribute(jsonobject, "Show_Ads_From", "RadioVertical", new String[]{"All Cities"});
                snbIntent.putExtra("new_filter_data", jsonobject.toString());
                // CLEAR_TOP reuses a search screen already in the back stack and drops the screens
                // above it.
                snbIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(snbIntent);
            } else {
                // A zero id tracks a "more" tap and opens the detailed list screen.
                GATracker.trackEventGA(trackingSource, trackingName, "_product_more");
                Intent intent = new Intent(context, NationwideAllCategoryActivity.class);
                context.startActivity(intent);
             }
        }
    }
}
