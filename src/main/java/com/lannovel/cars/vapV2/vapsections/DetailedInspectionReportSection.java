/*
 * Shows an inspection report summary. Once the activity exists, it builds a summary request keyed
 * by either the inspection report id or the ad id, depending on the flag Utils returns. The
 * request runs with an InspectionResponseCallback (tag 0) and a Gson converter into
 * InspectionSummaryModel. Clicks on four view ids open the summary's report link in
 * WebViewActivity, so inspectionSummary must be set before one of them is clicked. onDetach
 * cancels the pending request and all CNBRestHelper requests.
 */
package com.lannovel.cars.vapV2.vapsections;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.appbar.AppBarLayout;
import com.lannovel.R;
import com.lannovel.android.api.LannovelRequest;
import com.lannovel.android.network.converter.GsonResponseBodyConverter;
import com.lannovel.cars.Utils;
import com.lannovel.cars.rest.CNBRestHelper;
import com.lannovel.cars.vapV2.vapmodels.inspectionSummary.InspectionSummaryModel;
import com.lannovel.selravo.ui.WebViewActivity;
import com.lannovel.ui.vapv2.VAPActivity;
import com.lannovel.ui.vapv2.VapSection;

import java.lang.ref.WeakReference;

import helpers.InspectionResponseCallback;

public class DetailedInspectionReportSection extends VapSection implements View.OnClickListener {
    public LannovelRequest request;
    public DetailedInspectionReportWidget widget;
    public NestedScrollView scrollView;
    public AppBarLayout appBar;
    public InspectionSummaryModel inspectionSummary;

    public FragmentActivity activity;

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        WeakReference<FragmentActivity> activityWeakReference = new WeakReference<>(getActivity());
        activity = activityWeakReference.get();
        String inspectionFlag = Utils.getInspectionReportKey(adHolder);
        String adId = adHolder.getAd().getId();
        String inspectionId = Utils.getOtherAttribute(adHolder, "inspection report id");
        String categoryGid = adHolder.getAd().getSubcategory().getGid();

        // Cancelling any earlier request keeps a repeated onActivityCreated from leaving two
        // responses in flight.
        if (request != null) {
            request.cancel();
        }

        // The flag is compared with attribute names: "inspection report id" sends the id read from
        // the ad's other attributes, and "inspection report status" sends the ad id.
        if (inspectionFlag.equalsIgnoreCase("inspection report id")) {
            request = CNBRestHelper.buildInspectionReportSummaryRequest(inspectionId, categoryGid, inspectionFlag, "V2");
        } else if (inspectionFlag.equalsIgnoreCase("inspection report status")) {
            request = CNBRestHelper.buildInspectionReportSummaryRequest(adId, categoryGid, inspectionFlag, "V2");
        }

        request.execute(new InspectionResponseCallback(this, 0), new GsonResponseBodyConverter(InspectionSummaryModel.class));

        // The scroll view and app bar are borrowed only from a VAPActivity host; any other host
        // leaves them null.
        if (getActivity() instanceof VAPActivity) {
            scrollView = ((VAPActivity) getActivity()).scrollView;
            appBar = ((VAPActivity) getActivity()).appBarLayout;
        }
    }

    @Override
    public final void onClick(View v) {
        // All four ids trigger the same action, and any other view id is ignored.
        switch (v.getId()) {
            case R.id.review_detailed_report_text:
            case R.id.read_review_outlet_tv:
            case R.id.modelTextView:
            case R.id.priceTextView:
                Intent webIntent = new Intent(activity, WebViewActivity.class);
                webIntent.putExtra("URL", inspectionSummary.getSummary().getInspectionReportLink());
                startActivity(webIntent);
                break;
            default:
                break;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root must be a DetailedInspectionReportWidget, or this cast throws.
        widget = (DetailedInspectionReportWidget) inflater.inflate(R.layout.detail_inspection_report_section, null);

        return widget;
    }

    @Override
    public final void onDetach() {
        // Cancelling before super.onDetach stops any callback from reaching a section that has
        // left its activity.
        if (request != null) {
            request.cancel();
        }
        CNBRestHelper.cancelRequests();
        super.onDetach();
    }
}
