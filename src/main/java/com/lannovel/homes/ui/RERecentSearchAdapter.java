/*
 * Lists the user's recent real estate searches and turns a tapped one into a full search. Each
 * row's label is built as HTML from the saved search; a tap records the search, tells the optional
 * listener and fetches the filter form for the current city. When the form arrives,
 * onFilterFetched marks the saved choices in it through RERecentSearchesFilterHelper, builds the
 * result intent and hands it to the home page fragment. selectedSearch links the tap to the later
 * callback, so each callback applies the most recent tap.
 */
package com.lannovel.homes.ui;

import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.homes.Utils;
import com.lannovel.homes.constants.REBundleUtil;
import com.lannovel.homes.models.RecentSearch;
import com.lannovel.homes.requests.REFetchHomePageSearchFilter;
import com.lannovel.models.postad.FormAttributes;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.postadv2.BaseTranslator;
import com.lannovel.ui.postadv2.base.JsonHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RERecentSearchAdapter extends RecyclerView.Adapter<RERecentSearchAdapter.RecentSearchesViewHolder> implements View.OnClickListener, REFetchHomePageSearchFilter.CallBack {

    public FragmentActivity activity;
    /**
     * RecentSearch items in display order; must be set before the list is shown, since
     * getItemCount reads its size.
     */
    public ArrayList searches;
    /**
     * The last tapped search, kept for onFilterFetched to read.
     */
    public RecentSearch selectedSearch;
    public REHomePageFragment homePageFragment;
    /**
     * Told of taps on a search besides the home page; none when null.
     */
    public View.OnClickListener listener;
    /**
     * Result counts matched to searches by position; each entry is cast to int, so it must be an
     * Integer.
     */
    public List resultCounts;

    @Override
    public RecentSearchesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecentSearchesViewHolder vh;

        View view = LayoutInflater.from(activity).inflate(R.layout.item_recent_search_res, parent, false);

        vh = new RecentSearchesViewHolder(view);
        vh.container = view.findViewById(R.id.container);
        vh.label = view.findViewById(R.id.recent_search_label);

        return vh;
    }

    @Override
    public void onBindViewHolder(RecentSearchesViewHolder holder, int position) {

        RecentSearchesViewHolder viewHolder = holder;
        RecentSearch searchItem = (RecentSearch) searches.get(position);

        StringBuilder searchLabel = new StringBuilder();
        searchLabel.append("<b>");
        // For propertyFor rent, type residential, unit apartment, bhks 2__3 and locality Downtown
        // the label reads Rent in bold, then Residential, Apartment, 2, 3, Downtown. The value
        // sale shows as Buy; other values get their first letter capitalised, so propertyFor,
        // propertyType and unitType must be non-empty or substring throws.
        if (searchItem.getPropertyFor().equalsIgnoreCase("sale")) {
            searchLabel.append("Buy");
        } else {
            searchLabel.append(searchItem.getPropertyFor().substring(0, 1).toUpperCase() + searchItem.getPropertyFor().substring(1));
        }
        searchLabel.append("</b>, ");
        searchLabel.append(searchItem.getPropertyType().substring(0, 1).toUpperCase() + searchItem.getPropertyType().substring(1) + ", ");
        // A unitType of dummy is skipped entirely.
        if (!searchItem.getUnitType().trim().equalsIgnoreCase("dummy")) {
            searchLabel.append(searchItem.getUnitType().substring(0, 1).toUpperCase() + searchItem.getUnitType().substring(1) + ", ");
        }
        if (searchItem.getPropertyType().equalsIgnoreCase("Residential") && !searchItem.getBhks().trim().contains("dummy")) {
            // Only the first two parts of a __ list are shown, so 1__2__3 reads as 1, 2.
            if (searchItem.getBhks().contains("__")) {
                String[] bhks = searchItem.getBhks().split("__");
                searchLabel.append(bhks[0] + ", " + bhks[1]);
            } else {
                searchLabel.append(searchItem.getBhks());
            }
            searchLabel.append(", ");
        }
        searchLabel.append(searchItem.getLocality() + " ");
        // The count is added only when one exists for this position; a count of 12 appears as ( 12
        // ) in bold.
        if (resultCounts != null && resultCounts.size() > 0 && position < resultCounts.size()) {
            searchLabel.append("<b>( ");
            searchLabel.append(String.valueOf((int) resultCounts.get(position)) + " )</b> ");
        }


        // Any leftover dummy text, such as a dummy locality, is stripped before the HTML is
        // rendered.
        viewHolder.label.setText(Html.fromHtml((searchLabel.toString()).replaceAll("dummy", "")));
        // The row carries its search so onClick can read it back from the tapped view.
        viewHolder.container.setTag(searchItem);
        viewHolder.container.setOnClickListener(this);
    }

    @Override
    public int getItemCount() {
        return searches.size();
    }

    @Override
    public void onClick(View v) {

        // Stored before the fetch because onFilterFetched reads it when the form arrives.
        selectedSearch = (RecentSearch) v.getTag();
        if (listener != null) {
            listener.onClick(v);
        }

        REFetchHomePageSearchFilter fetchFilter = new REFetchHomePageSearchFilter(activity, this);

        REBundleUtil.createFilterBundle(0);
        HashMap<String, String> params = new HashMap();
        // The form is requested for the current city with version V_3.0.
        params.put("cityId", String.valueOf(UserUtils.getCityId()));
        params.put("version", "V_3.0");
        fetchFilter.execute(params);
    }

    @Override
    public void onFilterFetched(int status, JsonObject filterData) {

        // Status 1 is the only success path; anything else shows a failure dialog.
        if (status == 1) {
            filterData.toString();
            FormAttributes attrs = new BaseTranslator().findFormAttributes(filterData);

            RERecentSearchesFilterHelper rerecentsearchesfilterhelper = new RERecentSearchesFilterHelper(activity);

            RecentSearch search = selectedSearch;

            // Only attributes whose identifier matches the saved type and purpose are touched, and
            // the prefix before __ picks what to mark; attribute_No_of_Rooms__residential_rent,
            // for a residential rent search, gets its rooms marked.
            JsonArray attributesList = attrs.getAttributesList();
            for (JsonElement attrObj : attributesList) {
                String id = JsonHelper.getString(attrObj.getAsJsonObject(), "identifier", "");
                Utils.parseCategory(id);

                if (RERecentSearchesFilterHelper.matchesFilter(id, search.getPropertyType(), search.getPropertyFor())) {
                    switch (id.split("__")[0]) {
                        case "property_for":
                            RERecentSearchesFilterHelper.markSelectedPropertyFor(attrObj.getAsJsonObject(), search.getPropertyFor());
                            break;
                        case "attribute_locality":
                            // multilocality is false, so the search mode is chosen from the saved
                            // type and purpose.
                            RERecentSearchesFilterHelper.applyLocalityFilter(attrObj.getAsJsonObject(), search.getLocality(), search.getPropertyType(), search.getPropertyFor(), search.getLocalityId(), false);
                            break;
                        case "attribute_No_of_Rooms":
                            RERecentSearchesFilterHelper.markSelectedRooms(attrObj.getAsJsonObject(), search.getBhks());
                            break;
                        case "attribute_Property_Type":
                            RERecentSearchesFilterHelper.markSelectedUnitType(attrObj.getAsJsonObject(), search.getUnitType());
                            break;
                        default:
                            break;
                    }
                }
            }

            // Built after every attribute has been updated, since it reads the marked form.
            Intent data = rerecentsearchesfilterhelper.buildSearchIntent(attrs);
            // Without a fragment the built intent is dropped; with one it is delivered under
            // request code 302.
            if (homePageFragment != null) {
                homePageFragment.dispatchFilterResult(302, data);
            }
        } else {
            Utils.showAlertDialog(activity, activity.getResources().getString(R.string.ok_text),
                    activity.getResources().getString(R.string.cannot_transform_search),
                    activity.getResources().getString(R.string.failure), null, null, null);
        }

    }

    /**
     * Its fields are filled by onCreateViewHolder right after construction.
     */
    public class RecentSearchesViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout container;
        public TextView label;

        public RecentSearchesViewHolder(View itemView) {
            super(itemView);
        }
    }
}
