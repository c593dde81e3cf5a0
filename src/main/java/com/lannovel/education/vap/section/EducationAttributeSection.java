/*
 * Lays out an education ad's attributes as key and value rows in a grid, after optional category,
 * subcategory and location rows. populateViews uses the session source and the poster flag to
 * decide whether to add the category rows. It then walks collectAttributes, turns known keys into
 * display labels, and adds a divider, a key view and a right-aligned value view for each entry.
 * Values containing commas get a ValueExpandListener posted to run after layout. styleText sets
 * the shared text look, and onCreateView inflates the grid and loads style resources when needed.
 */
package com.lannovel.education.vap.section;

import vapsections.ValueExpandListener;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.vapv2.base.BaseVapSession;
import com.lannovel.ui.vapv2.sections.AttributesSection;

import java.util.Map;

public class EducationAttributeSection extends AttributesSection {
    /**
     * Row index that attribute rows start from when no category rows are shown.
     */
    public static final int START_ROW = 0;

    @Override
    public final void populateViews() {
        View view = getView();
        GridLayout gridLayout = (GridLayout) view.findViewById(R.id.education_attribute_view);
        String source = ((BaseVapSession) getVapSession()).getSource();
        int rowIndex;
        // Views opened from my ads or ad preview, or by the ad's poster, get metacategory and
        // subcategory rows with dividers at rows 1 and 3, and their attribute rows start after
        // index 4. Every other viewer starts at row 0.
        if ("myads".equalsIgnoreCase(source)) {
            addMetacategoryRow(gridLayout, adHolder.getAd().getMetacategory().getName());
            addDivider(gridLayout, 1);
            rowIndex = START_ROW + 4;
            addSubcategoryRow(gridLayout, adHolder.getAd().getSubcategory().getName());
            addDivider(gridLayout, 3);
        } else if ("myads".equalsIgnoreCase(source) || "ad_preview".equalsIgnoreCase(source) || adHolder.getAd().getIsPoster()) {
            rowIndex = START_ROW + 4;
            addMetacategoryRow(gridLayout, adHolder.getAd().getMetacategory().getName());
            addDivider(gridLayout, 1);
            addSubcategoryRow(gridLayout, adHolder.getAd().getSubcategory().getName());
            addDivider(gridLayout, 3);
        } else {
            rowIndex = START_ROW;
        }
        // The location row is added only when the ad has a city, and it does not move rowIndex.
        if (adHolder.getAd().getCity() != null) {
            addLocationRow(gridLayout, adHolder.getAd().getCity().getName(), adHolder.getAd().getLocation());
        }

        // With category rows, rowIndex goes from 4 to 5. The first attribute then puts its divider
        // at row 5 and its key/value pair at row 6, and the next attribute starts at row 7.
        rowIndex++;

        // The cast assumes collectAttributes returns a Map<String, String>. Entries with a null
        // key or value are skipped, and so is courseid in any letter case.
        for (Map.Entry<String, String> attribute : ((Map<String, String>) collectAttributes()).entrySet()) {
            String key = attribute.getKey();
            String value = attribute.getValue();
            if (key == null || value == null) continue;
            if (key.equalsIgnoreCase("courseid")) continue;

            // courseName is matched ignoring case here, but the switch below is case-sensitive. So
            // "duration" becomes "Duration" while "DURATION" and any unknown key are shown
            // unchanged.
            if (key.equalsIgnoreCase("courseName")) key = "Course Name";


            switch (key) {
                case "duration":
                    key = "Duration";
                    break;
                case "durationUnit":
                    key = "Duration Unit";
                    break;
                case "courseName":
                    key = "Course Name";
                    break;
                case "courseType":
                    key = "Course Type";
                    break;
                case "degreeType":
                    key = "Degree Type";
                    break;
            }


            // Each attribute takes two rows, a divider and then the key/value pair, which is why
            // rowIndex grows by two per entry.
            addDivider(gridLayout, rowIndex);
            rowIndex++;
            TextView keyView = new TextView(getActivity());
            keyView.setText(key);
            // Keys use the false style, which sets the brownish grey color.
            styleText(keyView, false);

            TextView valueView = createValueView();
            valueView.setText(value);

            // Wrap the value in a vertical layout aligned to the right
            LinearLayout valueLayout = new LinearLayout(getContext());
            valueLayout.setOrientation(LinearLayout.VERTICAL);
            valueLayout.setGravity(Gravity.RIGHT);
            valueLayout.addView(valueView);

            // Only values that contain a comma get the expander. It is posted to valueView so it
            // runs after that view has been laid out.
            if (value.contains(",")) {
                String finalKey = key;
                LinearLayout finalValueLayout = valueLayout;
                String finalValue = value;
                TextView finalValueView = valueView;
                valueView.post(new ValueExpandListener(this, finalValueView, finalValue, finalKey, finalValueLayout, 1));
            }


            // The value layout takes its params from createColumnParams for the current row, and
            // rowIndex then moves on. The key view is added with default params, so the grid
            // places it itself.
            GridLayout.LayoutParams valueParams = createColumnParams(rowIndex++);
            gridLayout.addView(keyView);
            gridLayout.addView(valueLayout, valueParams);
        }
    }

    @Override
    public final void styleText(TextView textView, boolean b) {
        textView.setPadding(LannovelApplication.context.getResources().getDimensionPixelSize(R.dimen.spacing_padding_12),
                LannovelApplication.context.getResources().getDimensionPixelSize(R.dimen.spacing_padding_12),
                LannovelApplication.context.getResources().getDimensionPixelSize(R.dimen.spacing_padding_12),
                LannovelApplication.context.getResources().getDimensionPixelSize(R.dimen.spacing_padding_12));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, LannovelApplication.context.getResources().getDimension(R.dimen.font_14));
        textView.setSingleLine(false);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTypeface(UserUtils.getAppTypeface(LannovelApplication.context));
        if (b) {
            textView.setTextColor(LannovelApplication.context.getResources().getColor(R.color.black_light_three));
            return;
        }
        textView.setTextColor(LannovelApplication.context.getResources().getColor(R.color.brownish_grey_three));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflated with no parent, so the XML root's layout params are not applied at this point.
        @SuppressLint("InflateParams") View vapLayout = layoutInflater.inflate(R.layout.education_attribute_section, null);
        GridLayout gridLayout = (GridLayout) vapLayout.findViewById(R.id.education_attribute_view);
        gridLayout.setOrientation(GridLayout.HORIZONTAL);
        // A paddingHorizontal of -1 means the style resources have not been loaded yet, so they
        // are loaded only then.
        if (paddingHorizontal == -1) {
            loadStyleResources();
        }
        return vapLayout;
    }
}
