/*
 * Shows static filter shortcuts as image cards and turns a tap into a prefilled search. A tap
 * needs a chosen city: with cityId 0 it only shows an alert. Otherwise it stores the tapped
 * Attribute in selectedAttribute and starts REFetchHomePageSearchFilter with this adapter as
 * callback. onFilterFetched then reads selectedAttribute, edits the fetched form attributes to
 * match it, builds a search intent and passes it to homeFragment; a request code other than 1
 * shows message in an alert instead.
 */
package com.lannovel.homes.adapters;

import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lannovel.R;
import com.lannovel.homes.Utils;
import com.lannovel.homes.constants.REBundleUtil;
import com.lannovel.homes.models.staticfilters.Attribute;
import com.lannovel.homes.models.staticfilters.UpdateValues;
import com.lannovel.homes.models.staticfilters.UpdateWidget;
import com.lannovel.homes.requests.REFetchHomePageSearchFilter;
import com.lannovel.homes.ui.REHomePageFragment;
import com.lannovel.homes.ui.RERecentSearchesFilterHelper;
import com.lannovel.models.postad.FormAttributes;
import com.lannovel.old.utils.GATracker;
import com.lannovel.ui.postadv2.BaseTranslator;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.ui.widget.LannovelImageView;

import java.util.HashMap;
import java.util.List;

public class REStaticFiltersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements View.OnClickListener, REFetchHomePageSearchFilter.CallBack {

    /**
     * Cards shown, one per Attribute; each Attribute is also the tag a click reads back.
     */
    public List<Attribute> attributes;
    public FragmentActivity activity;
    /**
     * Zero means no city is chosen and blocks every search tap.
     */
    public long cityId;
    /**
     * Receives the built search intent with code 303; when null the result is dropped.
     */
    public REHomePageFragment homeFragment;
    /**
     * Handed twice to showAlertDialog for the choose-city alert.
     */
    public REHomePageFragment pageFragment;
    /**
     * Body of the alert shown when the fetch reports a request code other than 1.
     */
    public String message;
    /**
     * Set by onClick and read by onFilterFetched; a second tap before the first response returns
     * replaces it, so the response is applied to the latest attribute.
     */
    public Attribute selectedAttribute;

    public class REStaticFiltersViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout container;
        public LannovelImageView image;
        public TextView title;

        public REStaticFiltersViewHolder(View v) {
            super(v);
        }
    }

    @Override
    public int getItemCount() {
        return attributes.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        REStaticFiltersViewHolder viewHolder = (REStaticFiltersViewHolder) holder;
        Attribute attribute = attributes.get(position);

        // Empty or missing image URLs reset the view and show the placeholder, so a recycled card
        // does not keep another filter's image.
        if (!Utils.isEmptyOrNull(attribute.getImageUrl())) {
            viewHolder.image.loadImage(Utils.getResizedImageUrl(1, attribute.getImageUrl()), null);
        } else {
            viewHolder.image.resetImage(null);
            viewHolder.image.setImageResource(R.drawable.image_placeholder_big);
        }
        viewHolder.title.setText(attribute.getTitle());
        // The Attribute tag is what onClick reads to know which card was tapped.
        viewHolder.container.setTag(attribute);
        viewHolder.container.setOnClickListener(this);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.re_static_filters_item_bg, parent, false);

        REStaticFiltersViewHolder holder = new REStaticFiltersViewHolder(view);
        holder.container = (FrameLayout) view.findViewById(R.id.container);
        holder.image = (LannovelImageView) view.findViewById(R.id.static_filter_image);
        holder.title = (TextView) view.findViewById(R.id.static_filter_title);

        return holder;
    }

    @Override
    public void onClick(View v) {

        // The early return skips the tracking event, so only taps made with a city are tracked.
        if (cityId == 0) {
            FragmentActivity context = activity;
            String title = context.getResources().getString(R.string.real_estate_city_title_info);
            context = activity;
            String locMsg = context.getResources().getString(R.string.post_ad_screen_location_info);
            String submitTitle = context.getResources().getString(R.string.post_ad_screen_apply_settigns_title);
            String cancelTitle = context.getResources().getString(R.string.post_ad_screen_cancel_title);
            Utils.showAlertDialog(activity, title, locMsg, submitTitle, cancelTitle, pageFragment, pageFragment);
            return;
        } else if (v.getTag() != null) {
            selectedAttribute = (Attribute) v.getTag();
            REBundleUtil.createFilterBundle(0);
            REFetchHomePageSearchFilter search = new REFetchHomePageSearchFilter(activity, this);
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("cityId", String.valueOf(cityId));
            // The request carries only the city id and a fixed filter version; the tapped
            // attribute is applied locally once the response arrives.
            params.put("version", "V_3.0");

            search.execute(params);
        }

        GATracker.trackEvent("lannovelReal Estate", "lannovelReal Estate_search", "_popularsearch_click");
    }

    @Override
    public void onFilterFetched(int requestCode, JsonObject jsonObject) {
        // Code 1 is the success path; selectedAttribute from the earlier tap must be non-null
        // whenever an item is examined, since its getters are called on each one.
        if (requestCode == 1) {
            BaseTranslator translator = new BaseTranslator();
            // The attribute items edited below come from this FormAttributes, which is then passed
            // to buildSearchIntent.
            FormAttributes formAttributes = translator.findFormAttributes(jsonObject);

            RERecentSearchesFilterHelper helper = new RERecentSearchesFilterHelper(activity);
            Attribute attribute = selectedAttribute;
            JsonArray attributesList = formAttributes.getAttributesList();
            for (JsonElement attributeItem : attributesList) {
                String identifier = JsonHelper.getString(attributeItem.getAsJsonObject(), "identifier", "");
                // A null isProjects counts as a normal property search.
                boolean isProjectSearch = attribute.isProjects() != null ? attribute.isProjects() : false;
                // Project searches match on the second __ segment, so
                // "attribute_locality__projects" matches while "attribute_locality" does not;
                // other searches defer to matchesFilter with the attribute's category and for
                // values.
                if (isProjectSearch ?
                        identifier.split("__").length > 1 && identifier.split("__")[1].equals("projects")
                        :
                        RERecentSearchesFilterHelper.matchesFilter(identifier, attribute.getCategory(), attribute.getFor())) {
                    // The first segment selects the UpdateValues, the UpdateWidget and the switch
                    // case below; an identifier without __ is used whole.
                    String idType = identifier.split("__")[0];
                    UpdateValues updateValues = null;
                    if (attribute.getUpdateValues() != null) {
                        // Only the first entry whose identifier equals idType is used.
                        for (UpdateValues value : attribute.getUpdateValues()) {
                            if (idType.equals(value.getIdentifier())) {
                                updateValues = value;
                                break;
                            }
                        }

                        if (updateValues != null) {
                            JsonObject jsonObjectTmp = attributeItem.getAsJsonObject();
                            // Removing values first means getJsonArray reads an object with no
                            // values key, and the rebuilt array is then added back under that key.
                            jsonObjectTmp.remove("values");
                            JsonArray valueJsonArray = JsonHelper.getJsonArray(jsonObjectTmp, "values");

                            JsonArray valueKey = null;
                            if (updateValues.getValueMap() != null) {
                                // valueMap and value hold JSON array text; without a valueMap the
                                // display text falls back to the server value.
                                valueKey = JsonParser.parseString(updateValues.getValueMap()).getAsJsonArray();
                            }
                            // The item's value key is dropped whenever a matching UpdateValues
                            // exists, even if that entry has no value.
                            jsonObjectTmp.remove("value");
                            JsonArray value = null;
                            if (updateValues.getValue() != null) {
                                value = JsonParser.parseString(updateValues.getValue()).getAsJsonArray();
                            }
                            if (valueKey == null) {
                                valueKey = value;
                            }
                            // Example: value ["1","2"] with valueMap ["One","Two"] yields
                            // {serverValue "1", displayText "One", selected false} and {"2",
                            // "Two", false}; valueMap must have at least as many entries as value
                            // or get(j) throws.
                            for (int j = 0; value != null && j < value.size(); j++) {
                                JsonObject object = new JsonObject();
                                object.addProperty("serverValue", value.get(j).getAsString());
                                object.addProperty("displayText", valueKey.get(j).getAsString());
                                object.addProperty("selected", false);
                                valueJsonArray.add(object);
                            }
                            jsonObjectTmp.add("values", valueJsonArray);
                        }
                    }
                    UpdateWidget updateWidget = null;
                    if (attribute.getUpdateWidget() != null) {
                        for (UpdateWidget widget : attribute.getUpdateWidget()) {
                            if (idType.equals(widget.getIdentifier())) {
                                updateWidget = widget;
                                break;
                            }
                        }
                        if (updateWidget != null) {
                            JsonObject jsonObjectTmp = attributeItem.getAsJsonObject();
                            // Sets hidden from the first UpdateWidget with the same identifier;
                            // getHideWidget is unboxed, so it must not be null.
                            jsonObjectTmp.addProperty("hidden", updateWidget.getHideWidget().booleanValue());
                        }
                    }
                    // Each case marks the attribute's preset choice on the item; most cases do
                    // nothing when the preset is empty, and unmatched identifiers are left
                    // unchanged.
                    switch (idType) {
                        case "property_for":
                            if ( !TextUtils.isEmpty(attribute.getFor()))
                                RERecentSearchesFilterHelper.markSelectedPropertyFor(attributeItem.getAsJsonObject(), attribute.getFor());
                            break;
                        case "attribute_locality":
                            // The locality filter is applied even with no preset, passing the
                            // category, the for value and whether this is a project search.
                            RERecentSearchesFilterHelper.applyLocalityFilter(
                                    attributeItem.getAsJsonObject(),
                                    null,
                                    attribute.getCategory(),
                                    attribute.getFor(),
                                    null,
                                    isProjectSearch);

                            break;
                        case "attribute_Accommodation_for":
                            if (!TextUtils.isEmpty(attribute.getAttributeAccommodationFor()))
                                RERecentSearchesFilterHelper.markSelectedPropertyFor(attributeItem.getAsJsonObject(), attribute.getAttributeAccommodationFor());
                            break;
                        case "attribute_Property_Type":
                            if (!TextUtils.isEmpty(attribute.getAttributePropertyType()))
                                RERecentSearchesFilterHelper.markSelectedUnitType(attributeItem.getAsJsonObject(), attribute.getAttributePropertyType());
                            break;
                        case "attribute_You_are":
                            if (!TextUtils.isEmpty(attribute.getAttributeYouAre()))
                                RERecentSearchesFilterHelper.markSelectedPropertyFor(attributeItem.getAsJsonObject(), attribute.getAttributeYouAre());
                            break;
                        case "attribute_No_of_Rooms":
                            if (!TextUtils.isEmpty(attribute.getAttributeNoOfRooms()))
                                RERecentSearchesFilterHelper.markSelectedRooms(attributeItem.getAsJsonObject(), attribute.getAttributeNoOfRooms());
                            break;
                        case "available_from":
                            if (!TextUtils.isEmpty(attribute.getAvailableFrom()))
                                RERecentSearchesFilterHelper.markSelectedPropertyFor(attributeItem.getAsJsonObject(), attribute.getAvailableFrom());
                            break;
                        case "createdTime":
                            if (!TextUtils.isEmpty(attribute.getCreatedTime()))
                                RERecentSearchesFilterHelper.markSelectedPropertyFor(attributeItem.getAsJsonObject(), attribute.getCreatedTime());
                            break;
                        case "isReraApproved":
                            if (!TextUtils.isEmpty(attribute.getIsReraApproved())) {
                                // select the second option and store the approval value
                                JsonObject reraObject = attributeItem.getAsJsonObject();
                                String isReraApproved = attribute.getIsReraApproved();
                                JsonArray reraValues = JsonHelper.getJsonArray(reraObject, "values");
                                // values must hold at least two entries, or get(1) throws.
                                reraValues.get(0).getAsJsonObject().addProperty("selected", false);
                                reraValues.get(1).getAsJsonObject().addProperty("selected", true);
                                reraObject.addProperty("serverValue", isReraApproved);
                            }
                            break;
                        default:
                            break;
                    }
                }
            }

            // Built only after every matching item has been edited.
            Intent intent = helper.buildSearchIntent(formAttributes);

            if (homeFragment != null)
                homeFragment.dispatchFilterResult(303, intent);
        } else {
            // On failure the alert gets OK and Cancel titles with null listeners, and
            // selectedAttribute keeps the tapped value.
            Resources resources = activity.getResources();
            String submitTitle = resources.getString(R.string.ok);
            String cancelTitle = resources.getString(R.string.cancel);
            Utils.showAlertDialog(activity, null, message, submitTitle, cancelTitle, null, null);
        }
    }
}
