package com.lannovel.education.vap.section;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lannovel.R;
import com.lannovel.education.models.institutePage.InstitutePageResponse;
import com.lannovel.education.util.SingleRowQuickFact;
import com.lannovel.ui.vapv2.VapSection;

import java.util.Map;

/**
 * The facilities of an Indian institute, one row each: the facility's name and, when the server
 * gives one, its detail ("Yes" for a bare true).
 */
public class EducationFacilitesSection extends VapSection {

    public LinearLayout container;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.education_facilities_section, parent, false);
        ((TextView) root.findViewById(R.id.education_section_title)).setText("Facilities");
        container = root.findViewById(R.id.education_section_rows);
        return root;
    }

    /** The text of one facility's detail. */
    public static String detailOf(JsonElement value) {
        if (value == null || value.isJsonNull()) {
            return "";
        }
        if (value.isJsonPrimitive()) {
            if (value.getAsJsonPrimitive().isBoolean()) {
                return value.getAsBoolean() ? "Yes" : "No";
            }
            return value.getAsString();
        }
        if (value.isJsonArray()) {
            StringBuilder sb = new StringBuilder();
            for (JsonElement item : value.getAsJsonArray()) {
                if (sb.length() > 0) sb.append(", ");
                sb.append(detailOf(item));
            }
            return sb.toString();
        }
        return "";
    }

    @Override
    public final void bindData() {
        if (adHolder == null || !(adHolder.getResponse().GetAd instanceof InstitutePageResponse)) return;
        JsonElement facilities = ((InstitutePageResponse) adHolder.getResponse().GetAd).getInstituteFacilities();
        container.removeAllViews();
        if (facilities == null || !facilities.isJsonObject()) return;
        JsonObject object = facilities.getAsJsonObject();
        for (Map.Entry<String, JsonElement> facility : object.entrySet()) {
            SingleRowQuickFact row = new SingleRowQuickFact(getContext());
            row.setTitleText(facility.getKey());
            row.setContentText(detailOf(facility.getValue()));
            container.addView(row);
        }
    }
}
