/*
 * Shows hot localities in a RecyclerView, with one leading item from the view-all layout at
 * position 0 followed by one card per locality. Tapping a card records that locality and asks
 * REFetchHomePageSearchFilter for the city's search filter form, which calls back into
 * onFilterFetched. On result 1, that method applies the chosen locality to the matching locality
 * attribute and hands the built search intent to homePageFragment; any other result shows an alert
 * dialog. The public fields act as setup: activity and localities must be set before the list is
 * shown, and cityId before a card is tapped.
 */
package com.lannovel.homes.requests;

import helpers.ViewInflater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.homes.Utils;
import com.lannovel.homes.constants.REBundleUtil;
import com.lannovel.homes.models.toplocalities.Locality;
import com.lannovel.homes.ui.REHomePageFragment;
import com.lannovel.homes.ui.RERecentSearchesFilterHelper;
import com.lannovel.models.postad.FormAttributes;
import com.lannovel.old.utils.GATracker;
import com.lannovel.ui.postadv2.BaseTranslator;
import com.lannovel.ui.postadv2.base.JsonHelper;

import java.util.HashMap;
import java.util.List;

public class REHotLocalitiesAdapter extends     RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener, REFetchHomePageSearchFilter.CallBack {
    /**
     * Receives the search intent once the filter form arrives; while it is null, the intent is
     * dropped.
     */
    public REHomePageFragment homePageFragment;
    /**
     * Passed as both of the last two arguments of the city-settings dialog shown when no city is
     * set.
     */
    public REHomePageFragment fallbackFragment;
    public FragmentActivity activity;
    /**
     * Raw list of Locality objects; adapter position i + 1 shows element i.
     */
    public       List             localities;
    /**
     * Zero means no city is set, and card taps then show a dialog instead of searching.
     */
    public long         cityId;
    /**
     * Picks the property and listing type names; the value 2 makes onFilterFetched match
     * attributes by the "projects" identifier suffix instead of by matchesFilter.
     */
    public int          searchType;
    /**
     * Set on each card tap and read when the filter form arrives, so it holds the most recently
     * tapped locality.
     */
    public Locality     selectedLocality;

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        // Type 1 builds a locality card holder; any other type builds the plain holder for the
        // leading item.
        switch (position) {
            case 1:
                HotLocalitiesViewItemHolder localitiesViewItemHolder = null;

                View itemLayoutView = LayoutInflater.from(activity).inflate(R.layout.re_hot_localities_item_layout, parent, false);

                localitiesViewItemHolder = new HotLocalitiesViewItemHolder(itemLayoutView);
                localitiesViewItemHolder.cardView = (CardView) itemLayoutView.findViewById(R.id.custom_group_hot_localities_card_view);
                localitiesViewItemHolder.localityName = (TextView) itemLayoutView.findViewById(R.id.custom_group_hot_localities_name);
                localitiesViewItemHolder.topDevelopers = (TextView) itemLayoutView.findViewById(R.id.custom_group_hot_localities_top_developers);
                localitiesViewItemHolder.propertyCount = (TextView) itemLayoutView.findViewById(R.id.custom_group_hot_localities_available_properties);
                localitiesViewItemHolder.projectCount = (TextView) itemLayoutView.findViewById(R.id.custom_group_hot_localities_ongoing_projects);
                return localitiesViewItemHolder;
            default:
                View itemLayoutView_transparent = ViewInflater.inflate(parent, R.layout.re_hot_localities_view_all_item_layout, parent, false);
                HotLocalitiesViewTransparentHolder hotLocalitiesViewTransparentHolder = new HotLocalitiesViewTransparentHolder(itemLayoutView_transparent);
                LinearLayout viewAllHolder = (LinearLayout) itemLayoutView_transparent.findViewById(R.id.re_hot_localities_view_all_item_layout_holder);
                itemLayoutView_transparent.findViewById(R.id.custom_group_hot_localities_see_all_props);
                return hotLocalitiesViewTransparentHolder;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions are shifted by one for the leading item, so position 3 binds
        // localities.get(2).
        int valPosition = position - 1;
        if (holder instanceof HotLocalitiesViewItemHolder) {
            Locality locality = (Locality) localities.get(valPosition);
            HotLocalitiesViewItemHolder localitiesItemHolder = (HotLocalitiesViewItemHolder) holder;
            localitiesItemHolder.localityName.setText(locality.getLocalityName());
            localitiesItemHolder.topDevelopers.setText(locality.getTopDevelopers());
            localitiesItemHolder.propertyCount.setText(String.valueOf(locality.getPropertyCount()));
            localitiesItemHolder.projectCount.setText(String.valueOf(locality.getProjectCount()));
            // The locality rides on the card's tag so that onClick can recover which one was
            // tapped.
            localitiesItemHolder.cardView.setTag(locality);
            localitiesItemHolder.cardView.setOnClickListener(this);
        }
    }

    @Override
    public int getItemCount() {
        // One more than the list size for the leading item; an empty list still shows that single
        // item.
        return localities.size() + 1;
    }

    @Override
    public void onFilterFetched(int i, JsonObject jsonObject){
        Context mContext = this.activity;

        switch (i){
            // Result 1 carries the filter form JSON; every other value falls through to the dialog
            // branch.
            case 1:
                BaseTranslator translator = new BaseTranslator();
                FormAttributes formAttributes = translator.findFormAttributes(jsonObject);

                boolean serviceApartment = false;

                RERecentSearchesFilterHelper filterHelper = new RERecentSearchesFilterHelper(mContext);
                // With searchType 2, attributes are matched by the "projects" suffix after "__"
                // instead of by matchesFilter.
                if(searchType == 2){
                    serviceApartment = true;
                }

                Locality selectedLocality = this.selectedLocality;

                // Both names come from searchType and are used for matching and for applying the
                // locality filter.
                String selectedPropertyType = com.lannovel.homes.Utils.getPropertyTypeName(REHotLocalitiesAdapter.this.searchType);
                String selectedListingType = com.lannovel.homes.Utils.getListingTypeName(REHotLocalitiesAdapter.this.searchType);

                for (JsonElement attribute : formAttributes.getAttributesList()) {

                    String identifier = JsonHelper.getString(attribute.getAsJsonObject(), "identifier", "");

                    if(serviceApartment){
                        // Identifiers look like name__suffix. An identifier without "__" has
                        // no suffix and is skipped.
                        String serviceApartmentIdentifier = identifier.split("__").length > 1 ? identifier.split("__")[1] : "";

                        if(serviceApartmentIdentifier.equals("projects")){

                            //at this point we only need to consider locality
                            String attributeName = identifier.split("__")[0];
                            switch (attributeName){
                                case "attribute_locality":
                                    // The locality's name and its id as a string are passed on,
                                    // with a final argument of true on this path and false on the
                                    // other.
                                    RERecentSearchesFilterHelper.applyLocalityFilter(attribute.getAsJsonObject(), selectedLocality.getLocalityName(), selectedPropertyType, selectedListingType, String.valueOf(selectedLocality.getLocalityId()), true);
                                    break;
                            }

                        }
                    } else {

                        // Outside the projects path, an attribute is considered only when
                        // matchesFilter accepts its identifier for the current property and
                        // listing type names.
                        if(RERecentSearchesFilterHelper.matchesFilter(identifier, selectedPropertyType, selectedListingType)) {

                            //at this point we only need to consider locality
                            String attributeName = identifier.split("__")[0];
                            switch (attributeName){
                                case "attribute_locality":
                                    RERecentSearchesFilterHelper.applyLocalityFilter(attribute.getAsJsonObject(), selectedLocality.getLocalityName(), selectedPropertyType, selectedListingType, String.valueOf(selectedLocality.getLocalityId()), false);
                                    break;
                            }

                        }

                    }

                }
                // The intent is built after the loop, so it comes from the form once
                // applyLocalityFilter has run on its locality attribute.
                android.content.Intent searchIntent = filterHelper.buildSearchIntent(formAttributes);
                if (homePageFragment != null) {
                    homePageFragment.dispatchFilterResult(305, searchIntent);
                }
                break;
            default:
                // Any result other than 1 shows a dialog built from string resources, with a null
                // title and null for the last two arguments.
                String message = (mContext.getResources().getString(R.string.realestate) + " " + mContext.getResources().getString(R.string.home_page_hot_localities));
                String negativeButton = mContext.getResources().getString(R.string.props_CANCEL);
                String positiveButton = mContext.getResources().getString(R.string.home_page_change);
                Utils.showAlertDialog(activity, null, message, negativeButton, positiveButton, null, null);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // With no city set, the tap shows a city-settings dialog and returns before the tracking
        // call at the end.
        if(cityId == 0){
            String header = activity.getResources().getString(R.string.re_alert_dialog_city_settings);
            String message = activity.getResources().getString(R.string.re_location_popup_title);
            String negativeButton = activity.getResources().getString(R.string.re_alert_feedback_negative_button);
            String positiveButton = activity.getResources().getString(R.string.re_alert_dialog_positive_button);
            Utils.showAlertDialog(activity, header, message, negativeButton, positiveButton, fallbackFragment, fallbackFragment);
            return;
        }

        // Only locality cards carry a tag; without one the fetch is skipped, but the event below
        // is still tracked.
        if (v.getTag() != null) {
            selectedLocality = (Locality)v.getTag();
            REBundleUtil.createFilterBundle(0);
            REFetchHomePageSearchFilter searchFilter = new REFetchHomePageSearchFilter(this.activity, this);
            // The filter request sends the city id as a string together with a fixed version
            // value.
            HashMap map = new HashMap();
            map.put("cityId",String.valueOf(cityId));
            map.put("version","V_3.0");
            searchFilter.execute(map);
        }
        GATracker.trackEvent("acmeReal Estate", "acmeReal Estatereal_estate_home_page", "_hot_localities_click");
    }

    /**
     * Holds the four views looked up once in onCreateViewHolder, so binding needs no further
     * lookups.
     */
    public class HotLocalitiesViewItemHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public TextView localityName;
        public TextView topDevelopers;
        public TextView propertyCount;
        public TextView projectCount;

        public HotLocalitiesViewItemHolder(View localitiesViewItemHolder) {
            super(localitiesViewItemHolder);
        }

    }

    public class HotLocalitiesViewTransparentHolder extends RecyclerView.ViewHolder {
        public HotLocalitiesViewTransparentHolder(View localitiesViewTransparentHolder) {
            super(localitiesViewTransparentHolder);
        }

    }
}
