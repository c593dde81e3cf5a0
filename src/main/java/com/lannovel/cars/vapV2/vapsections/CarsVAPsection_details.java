/*
 * Builds an ad's attribute rows at run time. onCreateView inflates cars_vap_section_details and
 * keeps its LinearLayout, and fillDetails later reads the ad from adHolder, parses its attribute
 * JSON and appends header TextViews and inflated vap_horz_view_detail rows to that layout. The
 * "71" branch reads fixed keys from the other-attributes JSON into three headed groups. The "72"
 * branch reads fixed keys from the attributes JSON as plain rows, and the fallback shows every
 * non-empty attribute. Each branch then posts a task (the fallback only if its JSON parses) that
 * marks the hosting VAPActivity's attribute details as filled and lets it refresh once its
 * background data has also arrived.
 */
package com.lannovel.cars.vapV2.vapsections;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.measurement.internal.CommonHelpers;
import com.lannovel.R;
import com.lannovel.models.GetAdModel;
import com.lannovel.ui.vapv2.VapSection;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows an ad's attribute details as rows of key/title/value inside the container from
 * cars_vap_section_details. Which layout is used depends on CommonHelpers.isOfSubcategory checks with "71" and "72"; any
 * other ad lists every attribute as stored.
 */
public class CarsVAPsection_details extends VapSection {
    /**
     * Set in onCreateView from R.id.container. fillDetails appends rows to it, so fillDetails must
     * not run before onCreateView, or every addView call throws a NullPointerException. This class
     * only adds views to it and never removes them.
     */
    public LinearLayout container;
    /**
     * Refreshed from adHolder at the start of each fillDetails call; a null value there hides the
     * whole section.
     */
    public GetAdModel.GetAd ad;

    /**
     * Picks one of three layouts by subcategory check, tried in the order "71" then "72", so an ad
     * passing both gets the "71" layout. Empty values are skipped row by row, and a group header
     * is added only when its group has at least one value.
     */
    @Override
    public final void fillDetails() {
        ad = adHolder.getAd();
        // With no ad, nothing is built, and the section's root view is set to GONE if it has been
        // created.
        if (ad != null) {
            if (CommonHelpers.isOfSubcategory(ad, "71")) {
                // Each value starts as the empty string, which TextUtils.isEmpty treats as absent.
                // A key that is missing, or present with an empty value, therefore yields no row.
                // harbor holds the "mileage city" value and highway the "mileage highway" one.
                String doors = "", seats = "", transmission = "", engine = "", harbor = "", highway = "", powerSteering = "", powerWindow = "", airCondition = "", centralLocking = "", adjustSteering = "";


                try {
                    JSONObject rootObj = new JSONObject(ad.getAttributes().toString());
                    // Other attributes, not the main attributes, feed this branch. When they are
                    // null an empty object is used, so every has check fails, all eleven values
                    // stay empty and no header or row is added, though the completion task below
                    // is still posted.
                    JSONObject jsonObject = ad.getOtherAttributes() == null ? new JSONObject() : new JSONObject(ad.getOtherAttributes().toString());

                    // Keys are matched exactly and case-sensitively, including the spaces and the
                    // capitals in "Engine Capacity"; a differently spelled key leaves its value
                    // empty.
                    if (jsonObject.has("no of doors")) {
                        doors = jsonObject.getString("no of doors");
                    }

                    if (jsonObject.has("seating capacity")) {
                        seats = jsonObject.getString("seating capacity");
                    }
                    if (jsonObject.has("transmission")) {
                        transmission = jsonObject.getString("transmission");
                    }
                    if (jsonObject.has("Engine Capacity")) {
                        engine = jsonObject.getString("Engine Capacity");
                    }

                    if (jsonObject.has("mileage city")) {
                        harbor = jsonObject.getString("mileage city");
                    }
                    if (jsonObject.has("mileage highway")) {
                        highway = jsonObject.getString("mileage highway");
                    }

                    if (jsonObject.has("steering type")) {
                        powerSteering = jsonObject.getString("steering type");
                    }


                    if (jsonObject.has("power windows")) {
                        powerWindow = jsonObject.getString("power windows");
                    }
                    if (jsonObject.has("air conditioner")) {
                        airCondition = jsonObject.getString("air conditioner");
                    }
                    if (jsonObject.has("central locking")) {
                        centralLocking = jsonObject.getString("central locking");
                    }

                    if (jsonObject.has("steering adjustment")) {
                        adjustSteering = jsonObject.getString("steering adjustment");
                    }

                } catch (JSONException e) {
                    // On a parse failure, the values read before it keep their text and the rest
                    // stay empty; the rendering below still runs with whatever was collected.
                    e.printStackTrace();
                }

                // getActivity is called without a null check, so this branch expects the section
                // to be attached to an activity.
                LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);

                // The Design & Dimensions group appears if either doors or seats is non-empty. For
                // example, doors "4" with seats empty adds the header and only the doors row.
                if (!TextUtils.isEmpty(doors) || !TextUtils.isEmpty(seats)) {
                    //header
                    TextView textView_header = new TextView(getActivity());
                    // The header is a plain TextView built in code rather than inflated. Its text
                    // is shown upper case through setAllCaps, with the bold default typeface, the
                    // cars heading colour behind it and the same car_detalis_space padding on all
                    // four sides. The other two groups repeat this setup.
                    textView_header.setText("Design & Dimensions");
                    textView_header.setAllCaps(true);
                    textView_header.setBackgroundColor(getActivity().getResources().getColor(R.color.vap_carsheading));
                    textView_header.setTypeface(Typeface.DEFAULT_BOLD);
                    textView_header.setPadding(getActivity().getResources().getDimensionPixelSize(R.dimen.car_detalis_space), getActivity().getResources().getDimensionPixelSize(R.dimen.car_detalis_space), getActivity().getResources().getDimensionPixelSize(R.dimen.car_detalis_space), getActivity().getResources().getDimensionPixelSize(R.dimen.car_detalis_space));

                    // Added before its rows so it sits above them in the LinearLayout's child
                    // order.
                    container.addView(textView_header);


                    if (!TextUtils.isEmpty(doors)) {
                        //title
                        View inner_item = layoutInflater.inflate(R.layout.vap_horz_view_detail, null);
                        // Each row is inflated from vap_horz_view_detail with a null parent, so
                        // the row root's own layout_ attributes are not applied and the
                        // container's defaults are used. In this branch the key view is made
                        // visible on every row.
                        TextView key = (TextView) inner_item.findViewById(R.id.vap_item_key);
                        key.setVisibility(View.VISIBLE);
                        ((TextView) inner_item.findViewById(R.id.vap_item_title)).setText("No. of doors");
                        ((TextView) inner_item.findViewById(R.id.vap_item_val)).setText(doors);
                        // In this group only the seats row shows btm_line. When both rows are
                        // present the divider falls under seats; with seats empty, the group ends
                        // without one.
                        inner_item.findViewById(R.id.btm_line).setVisibility(View.GONE);

                        container.addView(inner_item);
                    }

                    if (!TextUtils.isEmpty(seats)) {
                        //title
                        View inner_item = layoutInflater.inflate(R.layout.vap_horz_view_detail, null);
                        TextView key = (TextView) inner_item.findViewById(R.id.vap_item_key);
                        key.setVisibility(View.VISIBLE);
                        ((TextView) inner_item.findViewById(R.id.vap_item_title)).setText("Seating Capacity");
                        ((TextView) inner_item.findViewById(R.id.vap_item_val)).setText(seats);

                        inner_item.findViewById(R.id.btm_line).setVisibility(View.VISIBLE);

                        container.addView(inner_item);
                    }
                }


                // Power & Performance shows when any one of transmission, engine, harbor or
                // highway is non-empty. Rows follow in that order, and only highway, the last,
                // shows btm_line.
                if (!TextUtils.isEmpty(transmission) || !TextUtils.isEmpty(engine) || !TextUtils.isEmpty(harbor) || !TextUtils.isEmpty(highway)) {
                    //header
                    TextView textView_header = new TextView(getActivity());
                    textView_header.setText("Power & Performance");
                    textView_header.setAllCaps(true);
                    textView_header.setTypeface(Typeface.DEFAULT_BOLD);
                    textView_header.setBackgroundColor(getActivity().getResources().getColor(R.color.vap_carsheading));
                    textView_header.setPadding(getActivity().getResources().getDimensionPixelSize(R.dimen.car_detalis_space), getActivity().getResources().getDimensionPixelSize(R.dimen.car_detalis_space), getActivity().getResources().getDimensionPixelSize(R.dimen.car_detalis_space), getActivity().getResources().getDimensionPixelSize(R.dimen.car_detalis_space));

                    container.addView(textView_header);


                    if (!TextUtils.isEmpty(transmission)) {
                        //title
                        View inner_item = layoutInflater.inflate(R.layout.vap_horz_view_detail, null);
                        TextView key = (TextView) inner_item.findViewById(R.id.vap_item_key);
                        key.setVisibility(View.VISIBLE);
                        ((TextView) inner_item.findViewById(R.id.vap_item_title)).setText("Transmission");
                        ((TextView) inner_item.findViewById(R.id.vap_item_val)).setText(transmission);
                        inner_item.findViewById(R.id.btm_line).setVisibility(View.GONE);

                        container.addView(inner_item);
                    }

                    if (!TextUtils.isEmpty(engine)) {
                        //title
                        View inner_item = layoutInflater.inflate(R.layout.vap_horz_view_detail, null);
                        TextView key = (TextView) inner_item.findViewById(R.id.vap_item_key);
                        key.setVisibility(View.VISIBLE);
                        ((TextView) inner_item.findViewById(R.id.vap_item_title)).setText("Engine Capacity");
                        ((TextView) inner_item.findViewById(R.id.vap_item_val)).setText(engine);
                        inner_item.findViewById(R.id.btm_line).setVisibility(View.GONE);

                        container.addView(inner_item);
                    }


                    // harbor carries the "mileage city" value and is labelled City Mileage here.
                    if (!TextUtils.isEmpty(harbor)) {
                        //title
                        View inner_item = layoutInflater.inflate(R.layout.vap_horz_view_detail, null);
                        TextView key = (TextView) inner_item.findViewById(R.id.vap_item_key);
                        key.setVisibility(View.VISIBLE);
                        ((TextView) inner_item.findViewById(R.id.vap_item_title)).setText("City Mileage");
                        ((TextView) inner_item.findViewById(R.id.vap_item_val)).setText(harbor);
                        inner_item.findViewById(R.id.btm_line).setVisibility(View.GONE);

                        container.addView(inner_item);
                    }

                    if (!TextUtils.isEmpty(highway)) {
                        //title
                        View inner_item = layoutInflater.inflate(R.layout.vap_horz_view_detail, null);
                        TextView key = (TextView) inner_item.findViewById(R.id.vap_item_key);
                        key.setVisibility(View.VISIBLE);
                        ((TextView) inner_item.findViewById(R.id.vap_item_title)).setText("Highway Mileage");
                        ((TextView) inner_item.findViewById(R.id.vap_item_val)).setText(highway);
                        // The closing row of this group keeps its divider visible, the same rule
                        // as the seats row above.
                        inner_item.findViewById(R.id.btm_line).setVisibility(View.VISIBLE);

                        container.addView(inner_item);
                    }


                }

                // Comfort & Convenience needs any one of five values. Power steering, AC, central
                // locking and steering adjustment turn a "Y" or "N" into an icon, while power
                // windows is shown as text.
                if (!TextUtils.isEmpty(powerSteering) || !TextUtils.isEmpty(powerWindow) || !TextUtils.isEmpty(airCondition) || !TextUtils.isEmpty(centralLocking) || !TextUtils.isEmpty(adjustSteering)) {
                    //header
                    TextView textView_header = new TextView(getActivity());
                    textView_header.setText("Comfort & Convenience");
                    textView_header.setAllCaps(true);
                    textView_header.setTypeface(Typeface.DEFAULT_BOLD);
                    textView_header.setBackgroundColor(getActivity().getResources().getColor(R.color.vap_carsheading));
                    textView_header.setPadding(getActivity().getResources().getDimensionPixelSize(R.dimen.car_detalis_space), getActivity().getResources().getDimensionPixelSize(R.dimen.car_detalis_space), getActivity().getResources().getDimensionPixelSize(R.dimen.car_detalis_space), getActivity().getResources().getDimensionPixelSize(R.dimen.car_detalis_space));

                    container.addView(textView_header);


                    if (!TextUtils.isEmpty(powerSteering)) {
                        //title
                        View inner_item = layoutInflater.inflate(R.layout.vap_horz_view_detail, null);
                        TextView key = (TextView) inner_item.findViewById(R.id.vap_item_key);
                        key.setVisibility(View.VISIBLE);
                        ((TextView) inner_item.findViewById(R.id.vap_item_title)).setText("Power Steering");
                        // Matching ignores case, so "y" and "n" also become icons, and any other
                        // text, such as "Manual", is written as plain text. With an icon, the
                        // value TextView gets no text, only the drawable on its right.
                        if (powerSteering.equalsIgnoreCase("Y")) {
                            Drawable img = getResources().getDrawable(R.drawable.ic_check);
                            // setCompoundDrawables draws a drawable at its current bounds, so the
                            // bounds must be set first. The values 0,0,24,24 give a 24 by 24
                            // square in raw pixels, not scaled by screen density.
                            img.setBounds(0, 0, 24, 24);
                            ((TextView) inner_item.findViewById(R.id.vap_item_val)).setCompoundDrawables(null, null, img, null);
                        } else if (powerSteering.equalsIgnoreCase("N")) {
                            Drawable img = getResources().getDrawable(R.drawable.ic_close);
                            img.setBounds(0, 0, 24, 24);
                            ((TextView) inner_item.findViewById(R.id.vap_item_val)).setCompoundDrawables(null, null, img, null);
                        } else {
                            ((TextView) inner_item.findViewById(R.id.vap_item_val)).setText(powerSteering);
                        }
                        inner_item.findViewById(R.id.btm_line).setVisibility(View.GONE);

                        container.addView(inner_item);
                    }

                    if (!TextUtils.isEmpty(powerWindow)) {
                        //title
                        View inner_item = layoutInflater.inflate(R.layout.vap_horz_view_detail, null);
                        TextView key = (TextView) inner_item.findViewById(R.id.vap_item_key);
                        key.setVisibility(View.VISIBLE);
                        ((TextView) inner_item.findViewById(R.id.vap_item_title)).setText("Power Windows");
                        ((TextView) inner_item.findViewById(R.id.vap_item_val)).setText(powerWindow);
                        inner_item.findViewById(R.id.btm_line).setVisibility(View.GONE);

                        container.addView(inner_item);
                    }


                    if (!TextUtils.isEmpty(airCondition)) {
                        //title
                        View inner_item = layoutInflater.inflate(R.layout.vap_horz_view_detail, null);
                        TextView key = (TextView) inner_item.findViewById(R.id.vap_item_key);
                        key.setVisibility(View.VISIBLE);
                        ((TextView) inner_item.findViewById(R.id.vap_item_title)).setText("AC");
                        // Same case-insensitive Y/N icon rule as power steering, with any other
                        // value written as text.
                        if (airCondition.equalsIgnoreCase("Y")) {
                            Drawable img = getResources().getDrawable(R.drawable.ic_check);
                            img.setBounds(0, 0, 24, 24);
                            ((TextView) inner_item.findViewById(R.id.vap_item_val)).setCompoundDrawables(null, null, img, null);
                        } else if (airCondition.equalsIgnoreCase("N")) {
                            Drawable img = getResources().getDrawable(R.drawable.ic_close);
                            img.setBounds(0, 0, 24, 24);
                            ((TextView) inner_item.findViewById(R.id.vap_item_val)).setCompoundDrawables(null, null, img, null);
                        } else {
                            ((TextView) inner_item.findViewById(R.id.vap_item_val)).setText(airCondition);
                        }
                        inner_item.findViewById(R.id.btm_line).setVisibility(View.GONE);

                        container.addView(inner_item);
                    }

                    if (!TextUtils.isEmpty(centralLocking)) {
                        //title
                        View inner_item = layoutInflater.inflate(R.layout.vap_horz_view_detail, null);
                        TextView key = (TextView) inner_item.findViewById(R.id.vap_item_key);
                        key.setVisibility(View.VISIBLE);
                        ((TextView) inner_item.findViewById(R.id.vap_item_title)).setText("Central Locking");
                        if (centralLocking.equalsIgnoreCase("Y")) {
                            Drawable img = getResources().getDrawable(R.drawable.ic_check);
                            img.setBounds(0, 0, 24, 24);
                            ((TextView) inner_item.findViewById(R.id.vap_item_val)).setCompoundDrawables(null, null, img, null);
                        } else if (centralLocking.equalsIgnoreCase("N")) {
                            Drawable img = getResources().getDrawable(R.drawable.ic_close);
                            img.setBounds(0, 0, 24, 24);
                            ((TextView) inner_item.findViewById(R.id.vap_item_val)).setCompoundDrawables(null, null, img, null);
                        } else {
                            ((TextView) inner_item.findViewById(R.id.vap_item_val)).setText(centralLocking);
                        }
                        inner_item.findViewById(R.id.btm_line).setVisibility(View.GONE);

                        container.addView(inner_item);
                    }

                    if (!TextUtils.isEmpty(adjustSteering)) {
                        //title
                        View inner_item = layoutInflater.inflate(R.layout.vap_horz_view_detail, null);
                        TextView key = (TextView) inner_item.findViewById(R.id.vap_item_key);
                        key.setVisibility(View.VISIBLE);
                        ((TextView) inner_item.findViewById(R.id.vap_item_title)).setText("Steering Adjustment");
                        if (adjustSteering.equalsIgnoreCase("Y")) {
                            Drawable img = getResources().getDrawable(R.drawable.ic_check);
                            img.setBounds(0, 0, 24, 24);
                            ((TextView) inner_item.findViewById(R.id.vap_item_val)).setCompoundDrawables(null, null, img, null);
                        } else if (adjustSteering.equalsIgnoreCase("N")) {
                            Drawable img = getResources().getDrawable(R.drawable.ic_close);
                            img.setBounds(0, 0, 24, 24);
                            ((TextView) inner_item.findViewById(R.id.vap_item_val)).setCompoundDrawables(null, null, img, null);
                        } else {
                            ((TextView) inner_item.findViewById(R.id.vap_item_val)).setText(adjustSteering);
                        }
                        // Every row in this group, this last one included, hides btm_line, so this
                        // group ends without a divider.
                        inner_item.findViewById(R.id.btm_line).setVisibility(View.GONE);

                        container.addView(inner_item);
                    }

                }

                // post queues the task on the UI thread's message queue, so it runs after
                // fillDetails returns and after the rows above were added. It returns early when
                // the section has no activity or the activity is not a VAPActivity, and then the
                // flag is never set.
                container.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!(CarsVAPsection_details.this.getActivity() instanceof com.lannovel.ui.vapv2.VAPActivity)) return;
                        com.lannovel.ui.vapv2.VAPActivity activity = (com.lannovel.ui.vapv2.VAPActivity) CarsVAPsection_details.this.getActivity();
                        // Setting the flag to true right before testing it makes the second half
                        // of the condition always true, so updateView runs exactly when
                        // isBackgroudApiDataReceived is already true; otherwise only the flag
                        // changes.
                        activity.fillAdAttributeDetails = true;
                        if (activity.isBackgroudApiDataReceived && activity.fillAdAttributeDetails) {
                            activity.updateView();
                        }
                    }
                });
            } else if (CommonHelpers.isOfSubcategory(ad, "72")) {
                // This branch reads the main attributes JSON, not the other attributes, and adds
                // plain rows with no group headers.
                String brand = "", model = "", year = "", kms = "", nowner = "", condition = "";
                try {
                    // If the attributes cannot be parsed, every value stays empty and no row is
                    // added, but the completion task below is still posted.
                    JSONObject rootObj = new JSONObject(ad.getAttributes().toString());

                    if (rootObj.has("Brand Name")) {
                        brand = rootObj.getString("Brand Name");
                    }

                    if (rootObj.has("Model")) {
                        model = rootObj.getString("Model");
                    }
                    if (rootObj.has("Year of Registration")) {
                        year = rootObj.getString("Year of Registration");
                    }
                    if (rootObj.has("Kms Driven")) {
                        kms = rootObj.getString("Kms Driven");
                    }
                    // The owner-count key uses underscores, unlike the spaced keys of the "71"
                    // branch; matching is still exact and case-sensitive.
                    if (rootObj.has("No_of_owners")) {
                        nowner = rootObj.getString("No_of_owners");
                    }
                    if (rootObj.has("Condition")) {
                        condition = rootObj.getString("Condition");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);

                // Each row is added only when its value is non-empty, in the fixed order brand,
                // model, year, kms, owners, condition.
                if (!TextUtils.isEmpty(brand)) {
                    //title
                    View inner_item = layoutInflater.inflate(R.layout.vap_horz_view_detail, null);
                    TextView key = (TextView) inner_item.findViewById(R.id.vap_item_key);
                    // Only the brand row hides the key view; the other five rows show it. btm_line
                    // is never touched in this branch, so each row keeps the visibility its layout
                    // sets.
                    key.setVisibility(View.GONE);
                    ((TextView) inner_item.findViewById(R.id.vap_item_title)).setText("Brand");
                    ((TextView) inner_item.findViewById(R.id.vap_item_val)).setText(brand);
                    container.addView(inner_item);
                }

                if (!TextUtils.isEmpty(model)) {
                    //title
                    View inner_item = layoutInflater.inflate(R.layout.vap_horz_view_detail, null);
                    TextView key = (TextView) inner_item.findViewById(R.id.vap_item_key);
                    key.setVisibility(View.VISIBLE);
                    ((TextView) inner_item.findViewById(R.id.vap_item_title)).setText("Model");
                    ((TextView) inner_item.findViewById(R.id.vap_item_val)).setText(model);
                    container.addView(inner_item);
                }

                if (!TextUtils.isEmpty(year)) {
                    //title
                    View inner_item = layoutInflater.inflate(R.layout.vap_horz_view_detail, null);
                    TextView key = (TextView) inner_item.findViewById(R.id.vap_item_key);
                    key.setVisibility(View.VISIBLE);
                    ((TextView) inner_item.findViewById(R.id.vap_item_title)).setText("Year");
                    ((TextView) inner_item.findViewById(R.id.vap_item_val)).setText(year);
                    container.addView(inner_item);
                }
                if (!TextUtils.isEmpty(kms)) {
                    //title
                    View inner_item = layoutInflater.inflate(R.layout.vap_horz_view_detail, null);
                    TextView key = (TextView) inner_item.findViewById(R.id.vap_item_key);
                    key.setVisibility(View.VISIBLE);
                    ((TextView) inner_item.findViewById(R.id.vap_item_title)).setText("Kms. Driven");
                    ((TextView) inner_item.findViewById(R.id.vap_item_val)).setText(kms);
                    container.addView(inner_item);
                }
                if (!TextUtils.isEmpty(nowner)) {
                    //title
                    View inner_item = layoutInflater.inflate(R.layout.vap_horz_view_detail, null);
                    TextView key = (TextView) inner_item.findViewById(R.id.vap_item_key);
                    key.setVisibility(View.VISIBLE);
                    ((TextView) inner_item.findViewById(R.id.vap_item_title)).setText("No. of Owners");
                    ((TextView) inner_item.findViewById(R.id.vap_item_val)).setText(nowner);
                    container.addView(inner_item);
                }
                if (!TextUtils.isEmpty(condition)) {
                    //title
                    View inner_item = layoutInflater.inflate(R.layout.vap_horz_view_detail, null);
                    TextView key = (TextView) inner_item.findViewById(R.id.vap_item_key);
                    key.setVisibility(View.VISIBLE);
                    ((TextView) inner_item.findViewById(R.id.vap_item_title)).setText("Condition");
                    ((TextView) inner_item.findViewById(R.id.vap_item_val)).setText(condition);
                    container.addView(inner_item);
                }

                // Same completion handshake with VAPActivity as the "71" branch: mark the details
                // filled, then refresh only if the background data has arrived.
                container.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!(CarsVAPsection_details.this.getActivity() instanceof com.lannovel.ui.vapv2.VAPActivity)) return;
                        com.lannovel.ui.vapv2.VAPActivity activity = (com.lannovel.ui.vapv2.VAPActivity) CarsVAPsection_details.this.getActivity();
                        activity.fillAdAttributeDetails = true;
                        if (activity.isBackgroudApiDataReceived && activity.fillAdAttributeDetails) {
                            activity.updateView();
                        }
                    }
                });
            } else {
                // Any ad matching neither check lists every attribute. The raw key text becomes
                // the title and the key view is hidden.
                try {
                    JSONObject jsonObject = new JSONObject(ad.getAttributes().toString());
                    // Rows follow the order in which keys() returns the attribute names.
                    Iterator<String> stringIterator = jsonObject.keys();

                    String key = null;
                    LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
                    while (stringIterator.hasNext()) {
                        key = stringIterator.next();
                        // optString returns "" for a missing key and the string form of numbers
                        // and booleans, so a value of 2015 shows as "2015". A key whose value is
                        // an empty string is skipped.
                        if (!TextUtils.isEmpty(jsonObject.optString(key))) {
                            //title
                            View inner_item = layoutInflater.inflate(R.layout.vap_horz_view_detail, null);
                            inner_item.findViewById(R.id.vap_item_key).setVisibility(View.GONE);
                            ((TextView) inner_item.findViewById(R.id.vap_item_title)).setText(key);
                            ((TextView) inner_item.findViewById(R.id.vap_item_val)).setText(jsonObject.optString(key));
                            container.addView(inner_item);
                        }
                    }

                    // Posted inside the try, so when the attributes fail to parse, no row is
                    // added, this task is never queued and this section leaves
                    // fillAdAttributeDetails unchanged.
                    container.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!(CarsVAPsection_details.this.getActivity() instanceof com.lannovel.ui.vapv2.VAPActivity)) return;
                        com.lannovel.ui.vapv2.VAPActivity activity = (com.lannovel.ui.vapv2.VAPActivity) CarsVAPsection_details.this.getActivity();
                            activity.fillAdAttributeDetails = true;
                            if (activity.isBackgroudApiDataReceived && activity.fillAdAttributeDetails) {
                                activity.updateView();
                            }
                        }
                    });
                } catch (JSONException e) {
                    // A parse failure ends this branch with only the logged stack trace.
                    e.printStackTrace();
                }
            }
        } else if (getView() != null)
            getView().setVisibility(View.GONE);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the host attaches the returned view itself. Passing the
        // parent still lets the layout root's layout_ attributes apply.
        View view = inflater.inflate(R.layout.cars_vap_section_details, container, false);
        // The parameter named container shadows the field, hence this.container. The field must be
        // set here before fillDetails can add any row.
        this.container = (LinearLayout) view.findViewById(R.id.container);
        return view;
    }
}
