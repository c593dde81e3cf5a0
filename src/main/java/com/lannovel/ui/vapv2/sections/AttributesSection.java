/*
 * Renders an ad's details as label and value rows in a GridLayout. populateViews may first add
 * type and subcategory rows, for the myads and ad_preview sources or for poster ads. It then adds
 * a location row unless an escrow rule hides it, and one row per entry from collectAttributes,
 * which reads either the assessment catalogue or the ad's attributes. Value cells are pinned to
 * explicit row indices, and dividers take rows of their own. Styling comes from static fields that
 * loadStyleResources fills, so every instance shares it.
 */
package com.lannovel.ui.vapv2.sections;

import dialoghelpers.DismissDialogListener;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.common.collect.LowerCaseKey;
import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.api.ConfigurationApiHelper;
import com.lannovel.escrow.EscrowHelper;
import com.lannovel.models.GetAdModel;
import com.lannovel.models.goods.AssessmentCatalogue;
import com.lannovel.old.DialogRepo;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.vapv2.VAPSession;
import com.lannovel.ui.vapv2.VapSection;
import com.lannovel.ui.vapv2.base.BaseVapSession;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import vapsections.LocationExpandListener;
import vapsections.ValueExpandListener;

public class AttributesSection extends VapSection {

    public static class AttributeAdapter extends ArrayAdapter<String> {
        @NonNull
        @Override
        public final View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                throw null;
            }
            viewHolder = (ViewHolder) convertView.getTag();
            throw null;
        }

        protected AttributeAdapter() {
            super(null, 0);
        }

        private class ViewHolder {
            TextView key;
            TextView value;
        }
    }

    /**
     * collectAttributes lowercases each key and compares it with lowerCased, so Price, PRICE and
     * price are all left out.
     */
    public static final LowerCaseKey PRICE_KEY = new LowerCaseKey("price");

    /**
     * The escrow page lists the ad's assessment catalogue instead of its attributes.
     */
    public boolean useAssessmentData;

    /**
     * These stay at -1 or null until loadStyleResources runs; onCreateView treats
     * paddingHorizontal == -1 as not yet loaded. Because the fields are static, they are loaded
     * once for all sections.
     */
    public static int paddingHorizontal = -1;
    public static int paddingVertical = -1;
    public static float textSize = -1;
    public static Typeface typeface = null;
    public static int valueColor = -1;
    public static int labelColor = -1;
    public static int showMoreColor = -1;

    /**
     * Reads everything through LannovelApplication.context, so that context must be set before the
     * first onCreateView. textSize is kept in pixels to match COMPLEX_UNIT_PX in styleText.
     */
    public static void loadStyleResources() {
        paddingHorizontal     = LannovelApplication.context.getResources().getDimensionPixelSize(R.dimen.vap_attr_padding_horizontal);
        paddingVertical       = LannovelApplication.context.getResources().getDimensionPixelSize(R.dimen.vap_attr_padding_vertical);
        textSize       = LannovelApplication.context.getResources().getDimension(R.dimen.vap_attr_text_size);
        typeface       = UserUtils.getTypeface(LannovelApplication.context);
        valueColor     = LannovelApplication.context.getResources().getColor(R.color.vap_colorMain);
        labelColor     = LannovelApplication.context.getResources().getColor(R.color.vap_colorSub);
        showMoreColor  = LannovelApplication.context.getResources().getColor(R.color.vap_colorError);
    }

    /**
     * Returns false (shown) for the myads and ad_preview sources and for poster ads. Otherwise the
     * section is hidden when the attribute map is null. It is also hidden when the map is empty
     * and both the city name and the location are empty; any attribute, city or location makes it
     * visible.
     */
    @Override
    public final boolean isHidden(GetAdModel adHolder, VAPSession session) {
        String source = session.getSource();
        boolean invisible = true;
        if ("myads".equalsIgnoreCase(source) || "myads".equalsIgnoreCase(source) || "ad_preview".equalsIgnoreCase(source) || adHolder.getAd().getIsPoster()) {
            invisible = false;
        } else if (adHolder.getAd().getAttributes() != null) {
            if (adHolder.getAd().getAttributes().entrySet().isEmpty() && TextUtils.isEmpty(adHolder.getAd().getCity().getName()) && TextUtils.isEmpty(adHolder.getAd().getLocation())) {
                invisible = true;
            } else {
                invisible = false;
            }
        }
        return invisible;
    }

    @Override
    public void populateViews() {
        GridLayout attrGridLayout = getView().findViewById(R.id.attr_gridlayout);

        String source = ((BaseVapSession)getSession()).getSource();
        int currentRowId = 0;
        // The header dividers are pinned to rows 1 and 3, so row counting continues at 4.
        if ("myads".equalsIgnoreCase(source) || "myads".equalsIgnoreCase(source) || "ad_preview".equalsIgnoreCase(source) || adHolder.getAd().getIsPoster()) {
            addMetacategoryRow(attrGridLayout, adHolder.getAd().getMetacategory().getName());
            addDivider(attrGridLayout, 1);
            addSubcategoryRow(attrGridLayout, adHolder.getAd().getSubcategory().getName());
            addDivider(attrGridLayout, 3);
            currentRowId = 4;
        }

        //Location is hidden for assured escrow ads unless the escrow config enables it
        if (!EscrowHelper.isEscrowMetacategoryAd(adHolder) ||
                !EscrowHelper.isAssuredAttributes(adHolder.getAd().getOtherAttributes()) ||
                SharedPreferenceManager.getInt(getContext(), "escrow_config", "escrow_show_location_assured_vap_android", 0) != 0) {
            addLocationRow(attrGridLayout, adHolder.getAd().getCity().getName(), adHolder.getAd().getLocation());
            // The location row takes one grid row. When the row is skipped, the first attribute's
            // dividers use the current row instead.
            currentRowId++;
        }

        LinkedHashMap attributes = collectAttributes();
        Set entrySet = attributes.entrySet();
        Iterator iterator = entrySet.iterator();

        while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            String key = (String)entry.getKey();
            String value = (String)entry.getValue();

            // Null keys must be dropped before the switch below, because switching on a null
            // String throws NullPointerException. Reserved Price is dropped in any letter case.
            if (key == null || value == null || key.equalsIgnoreCase("Reserved Price")) {
                continue;
            }
            //show Relationship Manager for ads posted from the relationship manager account
            if ("Posted By".equalsIgnoreCase(key)
                    && (!TextUtils.isEmpty(adHolder.getAd().getEmail()) && adHolder.getAd().getEmail().equalsIgnoreCase("relationship.manager@mail.example"))) {
                // Applied only to Posted By, and only when the ad's email equals one fixed
                // account, ignoring case.
                value = "Relationship Manager";
            }

            /*
                Adds the missing units to car attributes
             */
            switch (key) {
                // String switch matching is exact and case-sensitive, unlike the other key checks
                // here. For example, key Kms. Driven with value 45000 becomes 45000 kms.
                case "Engine Capacity":
                    value += " ltr";
                    break;

                case "Kms. Driven":
                    value += " kms";
                    break;

                case "City Mileage":
                case "Highway Mileage":
                    value += " kmpl";
                    break;
            }

            // Each attribute uses two rows: dividers at currentRowId and the value cell one row
            // below. Example: with a location row and no header, the first attribute puts its
            // dividers in row 1 and its value in row 2, leaving currentRowId at 3.
            addDivider(attrGridLayout, currentRowId); currentRowId++;

            TextView labelTextView = new TextView(getActivity());
            labelTextView.setText(key);
            styleText(labelTextView, false);

            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setGravity(Gravity.RIGHT);

            TextView valueTextView = createValueView();
            valueTextView.setText(value);
            linearLayout.addView(valueTextView);
            // Only comma-separated values get an expand listener. It is posted, so it runs later
            // on the UI thread rather than during population.
            if (value.contains(",")) {
                valueTextView.post(new ValueExpandListener(this, valueTextView, value, key, linearLayout, 0));
            }
            GridLayout.LayoutParams valueLayoutParams = createColumnParams(currentRowId); currentRowId++;

            // The label gets no params, so GridLayout places it in the next free cell; the value
            // container is pinned to column 1 of its row.
            attrGridLayout.addView(labelTextView);
            attrGridLayout.addView(linearLayout, valueLayoutParams);
        }
    }

    /**
     * Fills one row with two hairlines. The first uses default params and is auto-placed; the
     * second is pinned to column 1 of the given row.
     */
    public final void addDivider(GridLayout layout, int row) {
        View divider = new View(getActivity());
        divider.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.grey_e));
        layout.addView(divider, createDividerParams(row, false));

        divider = new View(getActivity());
        divider.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.grey_e));
        layout.addView(divider, createDividerParams(row, true));
    }

    /**
     * The bold flag changes only the color: true gives valueColor, false gives labelColor.
     * Padding, pixel text size, wrapping and typeface are the same for both.
     */
    public void styleText(TextView textView, boolean bold) {
        textView.setPadding(paddingHorizontal,paddingVertical,paddingHorizontal,paddingVertical);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setSingleLine(false);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTypeface(typeface);

        if (bold) {
            textView.setTextColor(valueColor);
        } else {
            textView.setTextColor(labelColor);
        }
    }

    public final void showOptionsDialog(String title, ArrayList<String> options) {
        // A list with zero or one option, or a fragment with no activity, shows nothing.
        if (options.size() > 1 && getActivity() != null) {
            String[] items = options.toArray(new String[options.size()]);
            DialogRepo.showListDialog(
                    getActivity(), title, items,
                    new DismissDialogListener(22));
        }
    }

    public final void addMetacategoryRow(GridLayout layout, String metaCategory) {
        TextView typeLabel = new TextView(getActivity());
        typeLabel.setText(getResources().getString(R.string.type));
        styleText(typeLabel, false);

        TextView valueView = createValueView();
        valueView.setText(metaCategory);

        // The row is the grid's child count divided by its column count. That gives the right row
        // only while every earlier row put exactly one child in each column.
        GridLayout.LayoutParams valuePlayout = createColumnParams(layout.getChildCount() / layout.getColumnCount());
        layout.addView(typeLabel);
        layout.addView(valueView, valuePlayout);
    }

    public void addLocationRow(GridLayout layout, String city, String location) {
        TextView labelTextView = new TextView(getActivity());
        labelTextView.setText(R.string.vap_location);
        styleText(labelTextView, false);

        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.RIGHT);

        TextView valueView = createValueView();
        linearLayout.addView(valueView);
        GridLayout.LayoutParams valuePlayout = createColumnParams(layout.getChildCount() / layout.getColumnCount());

        layout.addView(labelTextView);
        layout.addView(linearLayout, valuePlayout);

        // A trimmed, non-empty location other than All localities is shown with an expand
        // listener. All localities, or an empty location, falls back to the trimmed city when the
        // city has text. With a null location, only a non-empty city is written; otherwise the
        // value stays blank.
        if (location != null) {
            location = location.trim();
            if (!TextUtils.isEmpty(location) && !location.equalsIgnoreCase("All localities")) {
                valueView.setText(location);
                valueView.post(new LocationExpandListener(this, valueView, location, linearLayout, 0));
            } else if (location.equalsIgnoreCase("All localities") || location.equalsIgnoreCase("")) {
                if (!TextUtils.isEmpty(city)) {
                    valueView.setText(city.trim());
                } else {
                    valueView.setText(location);
                }

            } else {
                valueView.setText(location);
            }
        } else {
            if (!TextUtils.isEmpty(city)) {

                valueView.setText(city.trim());
            }
        }


    }

    public final void addSubcategoryRow(GridLayout layout, String subCategory) {
        TextView labelTextView = new TextView(getActivity());
        // Hyphens in the string resource are replaced with spaces for the label.
        labelTextView.setText(getResources().getString(R.string.sub_category).replace("-", " "));
        styleText(labelTextView, false);

        TextView valueView = createValueView();
        valueView.setText(subCategory);

        GridLayout.LayoutParams valuePlayout = createColumnParams(layout.getChildCount() / layout.getColumnCount());
        layout.addView(labelTextView);
        layout.addView(valueView, valuePlayout);
    }

    /**
     * Returns an insertion-ordered map of label to value. With useAssessmentData set and a
     * non-empty catalogue, the features of every catalogue entry typed general information (any
     * case) are merged, and later entries overwrite equal keys. Otherwise the ad's attributes are
     * copied, leaving out null pairs and the price key, and each value is looked up again through
     * ConfigurationApiHelper with an empty-string default. An exception ends collection, and the
     * entries gathered so far are returned.
     */
    public LinkedHashMap collectAttributes() {
        LinkedHashMap<String, String> attributes = new LinkedHashMap<>();

        try {
            if (useAssessmentData && adHolder.getAd().getAssessmentData().getCatalogue().length > 0) {

                AssessmentCatalogue[] cat = adHolder.getAd().getAssessmentData().getCatalogue();

                for (AssessmentCatalogue aCat : cat) {
                    if (aCat.getType().equalsIgnoreCase("general information")) {
                        if(aCat.getFeatures() != null) {
                            attributes.putAll(aCat.getFeatures());
                        }
                    }
                }
            } else {
                Iterator iterator = adHolder.getAd().getAttributes().entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();

                    // the price attribute is skipped
                    if (entry.getKey() != null && entry.getValue() != null
                            && !PRICE_KEY.lowerCased.equals(((String) entry.getKey()).toLowerCase())) {
                        attributes.put((String) entry.getKey(), ConfigurationApiHelper.getConfigValue(adHolder.getAd().getAttributes(), (String) entry.getKey(), ""));
                    }
                }
            }
        } catch (Exception e) {
        }
        return attributes;
    }

    /**
     * Pins a cell to column 1 of the given row. Width 0 with FILL_HORIZONTAL makes GridLayout
     * stretch the cell across the column instead of sizing it to its text.
     */
    public static GridLayout.LayoutParams createColumnParams(int row) {
        GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(row), GridLayout.spec(1));
        params.width = 0;
        params.setGravity(Gravity.FILL_HORIZONTAL);
        return params;
    }

    /**
     * Full-length dividers are pinned to column 1 of the row; the others have default params and
     * are auto-placed. Both are 2 pixels high and stretch horizontally, indented by
     * vap_divider_indent: on the left for the short one, on the right for the full one.
     */
    public final GridLayout.LayoutParams createDividerParams(int row, boolean fullLength) {
        GridLayout.LayoutParams params;
        if(fullLength) {
            params = new GridLayout.LayoutParams(GridLayout.spec(row), GridLayout.spec(1));
        } else {
            params = new GridLayout.LayoutParams();
        }

        params.height = 2;
        params.width = 0;
        params.setGravity(Gravity.FILL_HORIZONTAL);

        int margin = getResources().getDimensionPixelSize(R.dimen.vap_divider_indent);

        if(fullLength) {
            params.setMargins(0, 0, margin, 0);
        } else {
            params.setMargins(margin, 0, 0, 0);
        }
        return params;
    }

    /**
     * Value cells use the value color, wrap to at most three lines with an end ellipsis, and are
     * right-aligned.
     */
    public final TextView createValueView() {
        TextView textView = new TextView(getActivity());
        styleText(textView, true);
        textView.setMaxLines(3);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.RIGHT);
        return textView;
    }

    /**
     * The view starts GONE. The method returns null when the fragment has no activity, so callers
     * must check the result.
     */
    public final TextView createShowMoreView() {
        if (getActivity() != null) {
            TextView categoryTextView = new TextView(getActivity());
            categoryTextView.setText("Show More");
            styleText(categoryTextView, true);
            categoryTextView.setTextColor(showMoreColor);
            categoryTextView.setGravity(Gravity.RIGHT);
            categoryTextView.setVisibility(View.GONE);
            return categoryTextView;
        }
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vap_attributes_section, null);
        GridLayout attrGridLayout = view.findViewById(R.id.attr_gridlayout);
        attrGridLayout.setOrientation(GridLayout.HORIZONTAL);

        // The static styles must be loaded before populateViews calls styleText.
        if (AttributesSection.paddingHorizontal == -1) {
            loadStyleResources();
        }

        return view;
    }

}
