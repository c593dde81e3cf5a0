/*
 * Shows one block inviting the user to browse or search used cars, mixed into results through
 * MixableAdapter. onCreateViewHolder inflates the layout and caches its views in NewToUsedHolder.
 * onBindViewHolder fills the title from contentHelper's city name and shows the block only when
 * contentHelper reports used cars. The browse and search buttons get listeners built around this
 * adapter.
 */
package com.lannovel.cars.newcars.snb_contenthelper;

import listeners.SearchClickListener;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lannovel.R;
import com.lannovel.monetize.externalads.MixableAdapter;
import com.lannovel.ui.snbv2.SearchAndBrowseActivity;

public class CarsNewToUsedExternalAdapter extends MixableAdapter {

    public LayoutInflater inflater;
    public SearchAndBrowseActivity searchActivity;
    public CarsNewToUsedIncontentHelper contentHelper;
    public SearchAndBrowseActivity browseActivity;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type are left untouched.
        if(holder instanceof NewToUsedHolder){
            final NewToUsedHolder newToUsedHolder = (NewToUsedHolder) holder;
            // A null helper or an empty city name falls back to the fixed title text.
            if(contentHelper != null && !TextUtils.isEmpty(contentHelper.cityName)){
                newToUsedHolder.titleText.setText("Find thousands of used cars in " + contentHelper.cityName);
            }else{
                newToUsedHolder.titleText.setText("Find thousands of used cars in India");
            }
            // A null helper hides both container and header, and GONE makes them take no space.
            if(contentHelper != null && contentHelper.hasUsedCars){
                newToUsedHolder.containerLayout.setVisibility(View.VISIBLE);
                newToUsedHolder.headerLayout.setVisibility(View.VISIBLE);
            }else{
                newToUsedHolder.containerLayout.setVisibility(View.GONE);
                newToUsedHolder.headerLayout.setVisibility(View.GONE);
            }
            // Listeners are set again on each bind, so a recycled holder's buttons refer to that
            // holder.
            newToUsedHolder.browseButton.setOnClickListener(new BrowseClickListener(this, newToUsedHolder));
            newToUsedHolder.searchButton.setOnClickListener(new SearchClickListener(this));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the item itself; the
        // holder's view fields are assigned here, not in its constructor.
        final View view = inflater.inflate(R.layout.cars_new_to_used_layout, parent, false);
        final NewToUsedHolder  newToUsedHolder = new NewToUsedHolder(view);
        newToUsedHolder.containerLayout = (LinearLayout) view.findViewById(R.id.cars_new_to_used_container);
        newToUsedHolder.headerLayout = view.findViewById(R.id.cars_new_to_used_header);
        newToUsedHolder.browseButton = (TextView) view.findViewById(R.id.col_random_ad_delete);
        newToUsedHolder.searchButton = (TextView) view.findViewById(R.id.col_random_ad_fav);
        newToUsedHolder.titleText = view.findViewById(R.id.family_res_text_header);
        return newToUsedHolder;
    }

    @Override
    public int getAdViewType() {
        // View type 1 is reported for this adapter's block.
        return 1;
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    /**
     * View cache whose fields stay null until onCreateViewHolder assigns them.
     */
    public class NewToUsedHolder extends RecyclerView.ViewHolder {

        public LinearLayout containerLayout;
        public LinearLayout headerLayout;
        public TextView browseButton;
        public TextView searchButton;
        public TextView titleText;

        public NewToUsedHolder(View itemView) {
            super(itemView);

        }

    }
}
