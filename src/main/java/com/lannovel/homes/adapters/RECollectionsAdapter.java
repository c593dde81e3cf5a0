/*
 * Lists home-page collections as image tiles and turns a tap on one into a search. A tap parses
 * the tapped collection's filters JSON into filtersJson and requests the city's filter form. When
 * onFilterFetched receives that form, it marks the options matching the collection's types,
 * status, room counts, locality, possession and budget. It then builds a search intent from the
 * marked form and hands it to homePageFragment. filtersJson is state shared by the click and the
 * callback, and activity and collections must be assigned before the list is shown.
 */
package com.lannovel.homes.adapters;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lannovel.R;
import com.lannovel.homes.Utils;
import com.lannovel.homes.constants.REBundleUtil;
import com.lannovel.homes.models.CollectionFilters;
import com.lannovel.homes.models.collection.Collection;
import com.lannovel.homes.requests.REFetchHomePageSearchFilter;
import com.lannovel.homes.ui.REHomePageFragment;
import com.lannovel.homes.ui.RERecentSearchesFilterHelper;
import com.lannovel.models.postad.FormAttributes;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.postadv2.BaseTranslator;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.ui.widget.LannovelImageView;

import java.util.HashMap;
import java.util.List;

public class RECollectionsAdapter extends RecyclerView.Adapter<RECollectionsAdapter.CollectionsViewHolder> implements View.OnClickListener, REFetchHomePageSearchFilter.CallBack {

    // base items
    public Activity activity;
    /**
     * Raw list whose elements are cast to Collection in onBindViewHolder. It must be set before
     * the list is shown, because getItemCount reads its size directly.
     */
    public List collections;

    // filter's structure, in JSON format
    public JsonObject filtersJson;

    /**
     * Receives the built search intent. When it is null, the fetched filters are still processed
     * but no result is dispatched.
     */
    public REHomePageFragment homePageFragment;

    public RECollectionsAdapter() {

    }

    @Override
    public void onClick(View v) {
        // Only frames bound in onBindViewHolder carry a Collection tag, so a click on a view
        // without a tag does nothing.
        if (v.getTag() != null) {

            Collection collection = (Collection) v.getTag();
            // This field is overwritten on every tap, so the callback works from the filters of
            // the most recently tapped collection.
            filtersJson = JsonParser.parseString(collection.getFilters()).getAsJsonObject();

            REBundleUtil.createFilterBundle(0);
            // The request calls back into onFilterFetched on this adapter with the form structure.
            // Its parameters are the user's city id and a fixed version string.
            REFetchHomePageSearchFilter filterRequest = new REFetchHomePageSearchFilter(activity, this);
            HashMap<String, String> params = new HashMap<>();
            params.put("cityId", String.valueOf(UserUtils.getCityId()));
            params.put("version", "V_3.0");
            filterRequest.execute(params);
        }
    }

    @Override
    public int getItemCount() {
        return collections.size();
    }

    @Override
    public CollectionsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The image, label and click frame are looked up once here, so onBindViewHolder only has
        // to fill them.
        CollectionsViewHolder viewHolder;
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        View layout = layoutInflater.inflate(R.layout.re_layout_collection, parent, false);
        viewHolder = new CollectionsViewHolder(layout);
        viewHolder.frame = (FrameLayout) layout.findViewById(R.id.frame);
        viewHolder.image = (LannovelImageView) layout.findViewById(R.id.collectionImage);
        viewHolder.label = (TextView) layout.findViewById(R.id.collectionName);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CollectionsViewHolder holder, int position) {

        CollectionsViewHolder viewHolder = holder;
        Collection collection = (Collection) collections.get(position);

        // A collection without an image URL gets its URL cleared and the default placeholder shown
        // instead.
        if (!Utils.isEmptyOrNull(collection.getImageUrl())) {
            String imageUrl = Utils.getResizedImageUrl(1, collection.getImageUrl());
            viewHolder.image.loadImage(imageUrl, null);
        } else {
            viewHolder.image.setImageUrl(null);
            viewHolder.image.setImageResource(R.drawable.placeholder_default);
        }

        viewHolder.label.setText(collection.getDisplayName());

        // The collection itself is the click tag, and this adapter is the one listener for every
        // tile.
        viewHolder.frame.setTag(collection);
        viewHolder.frame.setOnClickListener(this);
    }

    /**
     * Holds the views found in onCreateViewHolder. Its fields are filled after construction, not
     * in the constructor.
     */
    public class CollectionsViewHolder extends RecyclerView.ViewHolder {

        public LannovelImageView image;
        public TextView label;
        public FrameLayout frame;

        public CollectionsViewHolder(View itemView) {
            super(itemView);
        }
    }

    // called when filter's structure is fetched from server
    @Override
    public void onFilterFetched(int statusCode, JsonObject response) {

        // A status code of 1 is treated as success. Any other value shows the generic error
        // dialog, and no search is started.
        if (statusCode == 1) {

            BaseTranslator reTranslator = new BaseTranslator();

            FormAttributes formAttributes = reTranslator.findFormAttributes(response);
            RERecentSearchesFilterHelper filterHelper = new RERecentSearchesFilterHelper(activity);
            // Wraps the filters saved at tap time, which supply the values to mark in the fetched
            // form.
            CollectionFilters collectionHolder = new CollectionFilters(filtersJson);

            for (JsonElement filterArrayElement : formAttributes.getAttributesList()) {

                // Each form attribute's identifier has the form field__section, such as
                // "status__projects". Only attributes whose section is "projects" are changed, and
                // the field part chooses the case below.
                String filterFieldKey = JsonHelper.getString(filterArrayElement.getAsJsonObject(), "identifier", "");


                String filterFieldKeyArray[] = filterFieldKey.split("__");  // get field name

                if (filterFieldKeyArray[1].equals("projects")) {

                    switch (filterFieldKeyArray[0]) {

                        case "attribute_Property_Type":
                            // Every collection value is marked in turn, so several types leave
                            // several options marked. A null or empty list leaves the attribute as
                            // fetched.
                            if (collectionHolder.getTypes() != null && collectionHolder.getTypes().size() > 0) {
                                for (String value : collectionHolder.getTypes()) {
                                    RERecentSearchesFilterHelper.markSelectedUnitType(filterArrayElement.getAsJsonObject(), value);
                                }
                            }
                            break;

                        case "status":
                            if (collectionHolder.getStatus() != null && collectionHolder.getStatus().size() > 0) {
                                for (String value : collectionHolder.getStatus()) {
                                    RERecentSearchesFilterHelper.markSelectedRooms(filterArrayElement.getAsJsonObject(), value);
                                }
                            }
                            break;

                        case "attribute_No_of_Rooms":
                            if (collectionHolder.getBhks() != null && collectionHolder.getBhks().size() > 0) {
                                for (String value : collectionHolder.getBhks()) {
                                    RERecentSearchesFilterHelper.markSelectedRooms(filterArrayElement.getAsJsonObject(), value);
                                }
                            }
                            break;

                        case "attribute_locality":



                            // Only the first locality name and the first locality id are used.
                            // When the collection has none, null is passed for each.
                            String collectionLocalityName = null;
                            if(collectionHolder.getLocalityNames() != null && collectionHolder.getLocalityNames().size()>0){
                                collectionLocalityName = collectionHolder.getLocalityNames().get(0);
                            }

                            String collectionLocalityId = null;
                            if(collectionHolder.getLocalities() != null && collectionHolder.getLocalities().size()>0){
                                collectionLocalityId = collectionHolder.getLocalities().get(0);
                            }

                            RERecentSearchesFilterHelper.applyLocalityFilter(filterArrayElement.getAsJsonObject(), collectionLocalityName, collectionHolder.getCategory(), "sale", collectionLocalityId, true);

                            break;

                        case "available_from":

                            // A null or empty possession value leaves the attribute as fetched.
                            if (!TextUtils.isEmpty(collectionHolder.getPossession())) {
                                RERecentSearchesFilterHelper.markSelectedPropertyFor(filterArrayElement.getAsJsonObject(), collectionHolder.getPossession());
                            }
                            break;

                        case "sortable_price":

                            // Budget options are marked only when both ends of the collection's
                            // budget are positive. A collection with only a minimum or only a
                            // maximum leaves the price attribute unchanged.
                            if (collectionHolder.getMinBudget() > 0 && collectionHolder.getMaxBudget() > 0) {

                                String budgetWidgetType = JsonHelper.getString(filterArrayElement.getAsJsonObject(), "type", "");

                                if (!TextUtils.isEmpty(budgetWidgetType)) {

                                    // The price attribute is either a list of fixed ranges, where
                                    // matching options are flagged as selected, or a slider, whose
                                    // selected end points are set to the budget.
                                    if (budgetWidgetType.equals("MultiLineRadioGroup")) {

                                        JsonObject priceWidgetJsonObject = filterArrayElement.getAsJsonObject();
                                        long priceCollectionMinBudget = (collectionHolder.getMinBudget());
                                        long priceCollectionMaxBudget = (collectionHolder.getMaxBudget());

                                        JsonArray values = JsonHelper.getJsonArray(priceWidgetJsonObject, "values");

                                        for (JsonElement valuesArrayElement : values) {

                                            JsonObject valuesArrayJsonObject = valuesArrayElement.getAsJsonObject();
                                            String priceRange = JsonHelper.getString(valuesArrayJsonObject, "serverValue", "");
                                            String priceRangeArray[] = null;

                                            long minPrice = 0;
                                            long maxPrice = 0;

                                            // A serverValue without "--" keeps both bounds at 0.
                                            // With a positive budget none of the four tests below
                                            // holds for it, so such an option is never selected.
                                            if (priceRange.contains("--")) {
                                                priceRangeArray = priceRange.split("--");
                                                minPrice = Long.parseLong(priceRangeArray[0]);
                                                maxPrice = Long.parseLong(priceRangeArray[1]);

                                            }

                                            // An option is selected when it covers the whole
                                            // budget, when the budget starts inside it and runs
                                            // past its top, when the budget starts below it and
                                            // ends inside it, or when it lies strictly inside the
                                            // budget. For a budget of 3000000 to 6000000,
                                            // "0--10000000", "2000000--4000000",
                                            // "4000000--8000000" and "4000000--5000000" are all
                                            // selected. Options that do not match are left
                                            // unchanged.
                                            if (minPrice <= priceCollectionMinBudget && priceCollectionMaxBudget <= maxPrice) {
                                                valuesArrayJsonObject.addProperty("selected", Boolean.TRUE);

                                            } else if (minPrice <= priceCollectionMinBudget && priceCollectionMinBudget <= maxPrice && priceCollectionMaxBudget > maxPrice) {
                                                valuesArrayJsonObject.addProperty("selected", Boolean.TRUE);

                                            } else if (priceCollectionMinBudget < minPrice && minPrice <= priceCollectionMaxBudget && priceCollectionMaxBudget <= maxPrice) {
                                                valuesArrayJsonObject.addProperty("selected", Boolean.TRUE);

                                            } else if (priceCollectionMinBudget < minPrice && maxPrice < priceCollectionMaxBudget) {
                                                valuesArrayJsonObject.addProperty("selected", Boolean.TRUE);
                                            }
                                        }

                                    } else if (!TextUtils.isEmpty(budgetWidgetType) && budgetWidgetType.equals("Seekbar")) {

                                        JsonObject priceWidgetJsonObject = filterArrayElement.getAsJsonObject();
                                        long priceCollectionMinBudget = (collectionHolder.getMinBudget());
                                        long priceCollectionMaxBudget = (collectionHolder.getMaxBudget());

                                        // The slider's end points are set to the collection's
                                        // budget with infinity turned off, and the object is then
                                        // stored back on the widget.
                                        JsonObject selectedEndPoints = JsonHelper.getJsonObject(priceWidgetJsonObject, "selectedEndPoints");
                                        selectedEndPoints.addProperty("low", priceCollectionMinBudget);
                                        selectedEndPoints.addProperty("high", priceCollectionMaxBudget);
                                        selectedEndPoints.addProperty("infinity", false);
                                        priceWidgetJsonObject.add("selectedEndPoints", selectedEndPoints);
                                    }
                                }
                            }
                            break;
                        default:
                            break;
                    }
                }
            }

            // The intent is built only after every attribute has been visited, so all the marks
            // above are carried into the search.
            Intent mIntent = filterHelper.buildSearchIntent(formAttributes);

            if (homePageFragment != null) {
                //redirect to result screen, once filter fetched
                homePageFragment.dispatchFilterResult(304, mIntent);
            }
        } else {

            Utils.showAlertDialog(activity, activity.getResources().getString(R.string.re_unexpected_error_tittle),
                    activity.getResources().getString(R.string.re_unexpected_error_msg), activity.getResources().getString(R.string.re_close), null, null, null);
        }
    }
}
