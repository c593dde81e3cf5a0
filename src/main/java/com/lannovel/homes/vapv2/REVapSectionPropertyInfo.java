/*
 * Builds the property-details card of a listing page from the VapMain ad data. bindData reads the
 * property snippet metadata and turns each non-empty value into a label/value entry in infoList.
 * It then inflates one row per entry into detailsContainer and empties the list; when no entry
 * survives, the card is hidden. Furnishing and view lists with more than one item get a collapsed
 * row that shows the first item and a "+" marker, with a click listener that is given this section
 * and so can read the public text fields set here. onCreateView must run before bindData, because
 * bindData writes to card and detailsContainer.
 */
package com.lannovel.homes.vapv2;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.homes.models.vap.DyanamicPropertyInfo;
import com.lannovel.homes.models.vap.VapMain;
import com.lannovel.ui.vapv2.VapSection;

import java.util.ArrayList;

import listeners.FurnishingClickListener;
import listeners.UnitViewClickListener;

public class REVapSectionPropertyInfo extends VapSection {
    public CardView card;
    public View rowView;
    public LinearLayout detailsContainer;
    public String furnishing;
    /**
     * furnishCount and viewCount hold the item counts from the latest bind; the row loop makes a
     * row expandable only when its count is above 1.
     */
    public int furnishCount = 0;
    public String facing;
    public int viewCount;
    /**
     * These three values come from the configuration list and are not reset at the start of
     * bindData, so if a later bind's list lacks a key, the value from the earlier bind stays and
     * is shown again.
     */
    public String bedroomCount;
    public String balconyCount;
    public String bathroomCount;
    
    /**
     * Shared staging list: addDetail and bindData both append to it, and bindData clears it after
     * drawing rows, so details queued through addDetail before a bind are drawn ahead of the
     * metadata rows.
     */
    public final ArrayList<DyanamicPropertyInfo> infoList = new ArrayList<>();

    @Override
    public final void bindData() {
        // Every getter chain below expects data, vertical, property snippet and metadata to be
        // non-null; a missing level throws before anything is drawn.
        VapMain VapMain = (VapMain) adHolder;
        String furnishingText;
        // The assignment keeps the array length in furnishCount for the row loop. Example: items
        // {"Sofa", "Bed"} give furnishCount 2, furnishingText "Sofa\nBed", and furnishing "Sofa",
        // which is the collapsed value.
        if ((furnishCount = VapMain.getData().getVertical().getPropertySnippet().getMetadata()
                .getFurnishItems().length) >= 1) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < furnishCount; i++) {
                // A newline goes before every item except the first, so the joined text has no
                // leading or trailing break.
                if (builder.length() != 0) builder.append("\n");
                builder.append(VapMain.getData().getVertical().getPropertySnippet().getMetadata()
                        .getFurnishItems()[i]);
            }
            furnishing = VapMain.getData().getVertical().getPropertySnippet().getMetadata()
                    .getFurnishItems()[0];
            furnishingText = builder.toString();
        } else {
            furnishing = "";
            furnishingText = "";
        }
        String facingText;
        // Same join as furnishing, but each item gets " facing" appended: views {"East", "North"}
        // give facingText "East facing\nNorth facing" and facing "East facing".
        if ((viewCount = VapMain.getData().getVertical().getPropertySnippet().getMetadata()
                .getViews().length) >= 1) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < viewCount; i++) {
                if (builder.length() != 0) builder.append("\n");
                String view = VapMain.getData().getVertical().getPropertySnippet().getMetadata()
                        .getViews()[i];
                builder.append(view + " facing");
            }
            facing = VapMain.getData().getVertical().getPropertySnippet().getMetadata()
                    .getViews()[0] + " facing";
            facingText = builder.toString();
        }else {
            facing = "";
            facingText = "";
        }
        // Keys are matched ignoring case; if a key appears more than once, the last match wins
        // because each hit overwrites the field.
        for (int i=0; i < VapMain.getData().getVertical().getPropertySnippet().getMetadata().getConfiguration().size(); i++) {
            if (VapMain.getData().getVertical().getPropertySnippet().getMetadata().getConfiguration().get(i).getKey().equalsIgnoreCase("bedroom")){
                bedroomCount = VapMain.getData().getVertical().getPropertySnippet().getMetadata().getConfiguration().get(i).getCount();
            }
            if (VapMain.getData().getVertical().getPropertySnippet().getMetadata().getConfiguration().get(i).getKey().equalsIgnoreCase("balcony")){
                balconyCount = VapMain.getData().getVertical().getPropertySnippet().getMetadata().getConfiguration().get(i).getCount();
            }
            if (VapMain.getData().getVertical().getPropertySnippet().getMetadata().getConfiguration().get(i).getKey().equalsIgnoreCase("bathroom")){
                bathroomCount = VapMain.getData().getVertical().getPropertySnippet().getMetadata().getConfiguration().get(i).getCount();
            }

        }

        String category = VapMain.getData().getVertical().getPropertySnippet().getCategory().getType();
        String area = VapMain.getData().getVertical().getPropertySnippet().getMetadata().getArea();
        String floorNo = VapMain.getData().getVertical().getPropertySnippet().getMetadata().getFloorNo();
        String unitNo = VapMain.getData().getVertical().getPropertySnippet().getMetadata().getUnitNo();
        String availableFrom = VapMain.getData().getVertical().getPropertySnippet().getMetadata().getAvailableFrom();
        String buildingName = VapMain.getData().getVertical().getPropertySnippet().getMetadata().getBuildingName();
        String lookingFor = VapMain.getData().getVertical().getPropertySnippet().getMetadata().getLookingFor();
        String accommodationFor = VapMain.getData().getVertical().getPropertySnippet().getMetadata().getAccommodationFor();
        // Each entry below is added only when its value is non-empty and is not the literal text
        // "null" in any case. The order of these blocks is the order of the rows on the card.
        if (!TextUtils.isEmpty(category) && !category.equalsIgnoreCase("null")) {
            DyanamicPropertyInfo dyanamicPropertyInfo = new DyanamicPropertyInfo();
            dyanamicPropertyInfo.setDynamicPropertyName(LannovelApplication.context.getString(R.string.category));
            dyanamicPropertyInfo.setDynamicPropertyValue(category);
            infoList.add(dyanamicPropertyInfo);
        }

        if (!TextUtils.isEmpty(area) && !area.equalsIgnoreCase("null")) {
            DyanamicPropertyInfo dyanamicPropertyInfo = new DyanamicPropertyInfo();
            dyanamicPropertyInfo.setDynamicPropertyName(LannovelApplication.context.getString(R.string.area));
            // Area gets a unit suffix, so "1200" is shown as "1200 sq.ft".
            dyanamicPropertyInfo.setDynamicPropertyValue(area + " sq.ft");
            infoList.add(dyanamicPropertyInfo);
        }

        if (!TextUtils.isEmpty(furnishingText) && !furnishingText.equalsIgnoreCase("null")) {
            DyanamicPropertyInfo dyanamicPropertyInfo = new DyanamicPropertyInfo();
            dyanamicPropertyInfo.setDynamicPropertyName(LannovelApplication.context.getString(R.string.furnishing));
            dyanamicPropertyInfo.setDynamicPropertyValue(furnishingText);
            infoList.add(dyanamicPropertyInfo);
        }
        if (!TextUtils.isEmpty(facingText) && !facingText.equalsIgnoreCase("null")) {
            DyanamicPropertyInfo dyanamicPropertyInfo = new DyanamicPropertyInfo();
            dyanamicPropertyInfo.setDynamicPropertyName(LannovelApplication.context.getString(R.string.facing));
            dyanamicPropertyInfo.setDynamicPropertyValue(facingText);
            infoList.add(dyanamicPropertyInfo);
        }
        if (!TextUtils.isEmpty(floorNo) && !floorNo.equalsIgnoreCase("null")) {
            DyanamicPropertyInfo dyanamicPropertyInfo = new DyanamicPropertyInfo();
            dyanamicPropertyInfo.setDynamicPropertyName(LannovelApplication.context.getString(R.string.floor_no));
            dyanamicPropertyInfo.setDynamicPropertyValue(floorNo);
            infoList.add(dyanamicPropertyInfo);
        }
        if (!TextUtils.isEmpty(unitNo) && !unitNo.equalsIgnoreCase("null")) {
            DyanamicPropertyInfo dyanamicPropertyInfo = new DyanamicPropertyInfo();
            dyanamicPropertyInfo.setDynamicPropertyName(LannovelApplication.context.getString(R.string.unit_no));
            dyanamicPropertyInfo.setDynamicPropertyValue(unitNo);
            infoList.add(dyanamicPropertyInfo);
        }
        if (!TextUtils.isEmpty(bedroomCount) && !bedroomCount.equalsIgnoreCase("null")) {
            DyanamicPropertyInfo dyanamicPropertyInfo = new DyanamicPropertyInfo();
            dyanamicPropertyInfo.setDynamicPropertyName(LannovelApplication.context.getString(R.string.bedroom));
            // Removes "BHK" (case-sensitive) and writes the result back into the field, so "2BHK"
            // shows as "2"; a lowercase "bhk" is left as it is.
            bedroomCount = bedroomCount.replace("BHK","");
            dyanamicPropertyInfo.setDynamicPropertyValue(bedroomCount);
            infoList.add(dyanamicPropertyInfo);
        }
        if (!TextUtils.isEmpty(balconyCount) && !balconyCount.equalsIgnoreCase("null")) {
            DyanamicPropertyInfo dyanamicPropertyInfo = new DyanamicPropertyInfo();
            dyanamicPropertyInfo.setDynamicPropertyName(LannovelApplication.context.getString(R.string.balcony));
            dyanamicPropertyInfo.setDynamicPropertyValue(balconyCount);
            infoList.add(dyanamicPropertyInfo);
        }
        if (!TextUtils.isEmpty(bathroomCount) && !bathroomCount.equalsIgnoreCase("null")) {
            DyanamicPropertyInfo dyanamicPropertyInfo = new DyanamicPropertyInfo();
            dyanamicPropertyInfo.setDynamicPropertyName(LannovelApplication.context.getString(R.string.bathroom));
            dyanamicPropertyInfo.setDynamicPropertyValue(bathroomCount);
            infoList.add(dyanamicPropertyInfo);
        }
        if (!TextUtils.isEmpty(buildingName) && !buildingName.equalsIgnoreCase("null")) {
            DyanamicPropertyInfo dyanamicPropertyInfo = new DyanamicPropertyInfo();
            dyanamicPropertyInfo.setDynamicPropertyName(LannovelApplication.context.getString(R.string.building_name));
            dyanamicPropertyInfo.setDynamicPropertyValue(buildingName);
            infoList.add(dyanamicPropertyInfo);
        }
        if (!TextUtils.isEmpty(lookingFor) && !lookingFor.equalsIgnoreCase("null")) {
            DyanamicPropertyInfo dyanamicPropertyInfo = new DyanamicPropertyInfo();
            dyanamicPropertyInfo.setDynamicPropertyName(LannovelApplication.context.getString(R.string.looking_for));
            dyanamicPropertyInfo.setDynamicPropertyValue(lookingFor);
            infoList.add(dyanamicPropertyInfo);
        }
        if (!TextUtils.isEmpty(accommodationFor) && !accommodationFor.equalsIgnoreCase("null")) {
            DyanamicPropertyInfo dyanamicPropertyInfo = new DyanamicPropertyInfo();
            dyanamicPropertyInfo.setDynamicPropertyName(LannovelApplication.context.getString(R.string.accomodation_for));
            dyanamicPropertyInfo.setDynamicPropertyValue(accommodationFor);
            infoList.add(dyanamicPropertyInfo);
        }
        if (!TextUtils.isEmpty(availableFrom) && !availableFrom.equalsIgnoreCase("null")) {
            DyanamicPropertyInfo dyanamicPropertyInfo = new DyanamicPropertyInfo();
            dyanamicPropertyInfo.setDynamicPropertyName(LannovelApplication.context.getString(R.string.available_from));
            dyanamicPropertyInfo.setDynamicPropertyValue(availableFrom);
            infoList.add(dyanamicPropertyInfo);
        }
        if (!infoList.isEmpty()) {
            card.setVisibility(View.VISIBLE);
            // rowView still points at the last row added by an earlier bind; clearing its parent,
            // detailsContainer, removes all earlier rows, so a rebind does not show them twice.
            if (rowView != null) {
                ((ViewGroup) rowView.getParent()).removeAllViews();
                rowView = null;
            }
            int count = infoList.size();
            for (int i = 0; i < infoList.size(); i++) {
                String propertyName = infoList.get(i).getDynamicPropertyName();
                String propertyValue = infoList.get(i).getDynamicPropertyValue();
                // Inflated with a null parent, the row is detached until it is added to
                // detailsContainer at the end of this iteration.
                rowView = getActivity().getLayoutInflater().inflate(R.layout.re_vap_property_info_item, null);
                if (rowView != null) {
                    TextView labelTV = rowView.findViewById(R.id.label);
                    TextView valueTV = rowView.findViewById(R.id.value);
                    TextView expandIcon = rowView.findViewById(R.id.expandImage);
                    LinearLayout linearLayoutFurnish = rowView.findViewById(R.id.expandbleLayout);
                    View horizontalLine = rowView.findViewById(R.id.repaintnowbutton_mock);
                    // Rows with several values show the first one and expand on tap
                    if (infoList.get(i).getDynamicPropertyName().equals("Furnishing") && furnishCount > 1){
                        // The label is compared with literal text, so the expandable form is used
                        // only when the row's label resource reads exactly "Furnishing" and there
                        // is more than one item; a single item takes the plain branch. The divider
                        // is hidden on the last row in every branch, so the card ends without a
                        // trailing line.
                        if (i == (infoList.size() - 1)) {
                            horizontalLine.setVisibility(View.GONE);
                        }
                        labelTV.setText(infoList.get(i).getDynamicPropertyName());
                        // furnishingValue holds the full newline-joined list while the row shows
                        // only the first item; the listener gets this section and can read both,
                        // and expanded starts as false for each new row.
                        furnishingValue = infoList.get(i).getDynamicPropertyValue();
                        furnishingDisplayText = furnishing;
                        valueTV.setText(furnishingDisplayText);
                        expandIcon.setText("+");
                        expandIcon.setTextColor(getResources().getColor(R.color.blue_77dep));
                        expanded = false;
                        linearLayoutFurnish.setOnClickListener(new FurnishingClickListener(this));
                    } else if (infoList.get(i).getDynamicPropertyName().equals("Unit View") && viewCount > 1){
                        // Same collapsed form for the view list, keyed on the exact label text
                        // "Unit View" and on viewCount above 1.
                        if (i == (infoList.size() - 1)) {
                            horizontalLine.setVisibility(View.GONE);
                        }
                        labelTV.setText(infoList.get(i).getDynamicPropertyName());
                        unitViewValue = infoList.get(i).getDynamicPropertyValue();
                        unitViewText = facing;
                        valueTV.setText(unitViewText);
                        expandIcon.setText("+");
                        expandIcon.setTextColor(getResources().getColor(R.color.blue_77dep));
                        expanded = false;
                        linearLayoutFurnish.setOnClickListener(new UnitViewClickListener(this));
                    }else{
                        labelTV.setText(infoList.get(i).getDynamicPropertyName());
                        valueTV.setText(infoList.get(i).getDynamicPropertyValue());
                        // Empty marker text means plain rows show no expand indicator.
                        expandIcon.setText("");
                        if (i == (infoList.size() - 1)) {
                            horizontalLine.setVisibility(View.GONE);
                            if (i == infoList.size()) {
                                horizontalLine.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    detailsContainer.addView(rowView);
                }
            }
            // Clearing here keeps the next bind from drawing these entries again; the list is
            // cleared only when rows were drawn.
            infoList.clear();
        }else
            card.setVisibility(View.GONE);
    }

    /**
     * State read by the expand listeners: the full text and collapsed text of each expandable row,
     * and whether a row is open. A card with both an expandable furnishing row and an expandable
     * view row shares the single expanded flag.
     */
    public String furnishingValue;
    public String furnishingDisplayText;
    public String unitViewValue;
    public String unitViewText;
    public boolean expanded;

    /**
     * Queues one row for the next bindData; nothing is drawn until then.
     */
    public final void addDetail(String name, String value) {
        DyanamicPropertyInfo dyanamicPropertyInfo = new DyanamicPropertyInfo();
        dyanamicPropertyInfo.setDynamicPropertyName(name);
        dyanamicPropertyInfo.setDynamicPropertyValue(value);
        infoList.add(dyanamicPropertyInfo);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the card and the row container that bindData later fills.
        View view = inflater.inflate(R.layout.re_vap_section_property_info, container, false);
        card = view.findViewById(R.id.card_property_details);
        detailsContainer = view.findViewById(R.id.ll_container);
        return view;
    }
}
