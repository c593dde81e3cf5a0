package com.lannovel.escrow.vap2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.models.goods.AssessmentCatalogue;
import com.lannovel.models.goods.AssessmentData;
import com.lannovel.models.goods.AssessmentImageDescription;

import java.util.Map;

/**
 * The assessment report of an assessed escrow ad: for each catalogue part its type and the
 * features found ("feature: value"), then the defects noted.
 */
public class AssessmentSection extends com.lannovel.ui.vapv2.VapSection {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.vap_assessment_section, null);
    }

    @Override
    public void bindData() {
        View view = getView();
        AssessmentData data = adHolder.getAd().getAssessmentData();
        LinearLayout list = view.findViewById(R.id.assessment_container);
        list.removeAllViews();
        if (data == null) {
            view.setVisibility(View.GONE);
            return;
        }
        if (data.getCatalogue() != null) {
            for (AssessmentCatalogue catalogue : data.getCatalogue()) {
                addRow(list, catalogue.getType(), true);
                if (catalogue.getFeatures() != null) {
                    for (Map.Entry<String, String> feature : catalogue.getFeatures().entrySet()) {
                        addRow(list, feature.getKey() + ": " + feature.getValue(), false);
                    }
                }
            }
        }
        if (data.getAssesmentList() != null && data.getAssesmentList().getDefects() != null
                && !data.getAssesmentList().getDefects().isEmpty()) {
            addRow(list, getString(R.string.escrow_assessment_defects), true);
            for (AssessmentImageDescription defect : data.getAssesmentList().getDefects()) {
                addRow(list, defect.getDesc(), false);
            }
        }
        view.setVisibility(View.VISIBLE);
    }

    private void addRow(LinearLayout list, String text, boolean heading) {
        TextView row = new TextView(list.getContext());
        row.setText(text);
        row.setPadding(0, heading ? 12 : 2, 0, 2);
        row.setTextColor(heading ? 0xFF212121 : 0xFF616161);
        if (heading) {
            row.setTypeface(row.getTypeface(), android.graphics.Typeface.BOLD);
        }
        list.addView(row);
    }
}
