package com.lannovel.cars.vapV2.vapsections;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.cars.Utils;
import com.lannovel.cars.rest.CNBRestHelper;
import com.lannovel.cars.vapV2.InspectionSummaryWidget;
import com.lannovel.cars.vapV2.vapmodels.InspectionSummaryItem;
import com.lannovel.cars.vapV2.vapmodels.inspectionSummary.GetSummary;
import com.lannovel.cars.vapV2.vapmodels.inspectionSummary.InspectionSummaryModel;
import com.lannovel.cars.vapV2.vapmodels.inspectionSummary.SummaryVoList;
import com.lannovel.old.WebViewForUrls;
import com.lannovel.ui.vapv2.VapSection;

import java.util.ArrayList;

/**
 * The inspection summary of an inspected car on its ad page: the overall rating and the checked
 * groups; a tap opens the full report. With no summary the part hides.
 */
public class InspectionSummarySection extends VapSection implements View.OnClickListener {

    public InspectionSummaryWidget widget;
    public LannovelRequest request;
    public GetSummary summary;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        widget = (InspectionSummaryWidget) inflater.inflate(R.layout.inspection_summary_section, null);
        return widget;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (adHolder == null || adHolder.getAd() == null) {
            return;
        }
        String flag = Utils.getInspectionReportKey(adHolder);
        String objectId = "inspection report id".equalsIgnoreCase(flag) ? Utils.getOtherAttribute(adHolder, "inspection report id") : adHolder.getAd().getId();
        request = CNBRestHelper.buildInspectionReportSummaryRequest(objectId, adHolder.getAd().getSubcategory().getGid(), flag == null ? "" : flag, null);
        request.execute(new Callback<InspectionSummaryModel>() {
            @Override
            public void onSuccess(Response<InspectionSummaryModel> response) {
                showSummary(response.getBody());
            }

            @Override
            public void onError(NetworkException exception) {
                showSummary(null);
            }
        }, new GsonResponseBodyConverter<>(InspectionSummaryModel.class));
    }

    public final void showSummary(InspectionSummaryModel model) {
        if (getView() == null) {
            return;
        }
        summary = model != null ? model.getSummary() : null;
        if (summary == null || summary.getOverallRating() == null) {
            getView().setVisibility(View.GONE);
            return;
        }
        getView().setVisibility(View.VISIBLE);
        // the widget reads InspectionSummaryItems: each served line's text (count, the row's icon
        // resource, stays 0: the served icon is no resource of the app)
        ArrayList items = new ArrayList();
        if (summary.getSummaryVoList() != null) {
            for (Object line : summary.getSummaryVoList()) {
                InspectionSummaryItem item = new InspectionSummaryItem();
                item.text = ((SummaryVoList) line).getText();
                items.add(item);
            }
        }
        int count = summary.getInspectionPointsCount() != null ? summary.getInspectionPointsCount() : 0;
        widget.showSummary(items, String.valueOf(summary.getOverallRating()), count, this);
    }

    @Override
    public void onClick(View v) {
        if (summary == null || summary.getInspectionReportLink() == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), WebViewForUrls.class);
        intent.putExtra("url", summary.getInspectionReportLink());
        intent.putExtra("title", getString(R.string.inspection_report));
        startActivity(intent);
    }

    @Override
    public void onDetach() {
        if (request != null) {
            request.cancel();
        }
        super.onDetach();
    }
}
