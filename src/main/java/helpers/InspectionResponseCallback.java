package helpers;

import android.view.View;

import com.lannovel.android.network.Callback;
import com.lannovel.android.network.NetworkException;
import com.lannovel.android.network.Response;
import com.lannovel.cars.vapV2.CNBVapUtils;
import com.lannovel.cars.vapV2.vapmodels.inspectionSummary.InspectionSummaryModel;
import com.lannovel.cars.vapV2.vapsections.DetailedInspectionReportSection;
import com.lannovel.models.GetAdModel;

/**
 * The inspection summary of a car ad arrived (0: for the detailed report section): the section
 * keeps it and shows the report; without a summary, or on an error, the section hides.
 */
public class InspectionResponseCallback implements Callback<InspectionSummaryModel> {

    public final DetailedInspectionReportSection section;
    public final int type;

    public InspectionResponseCallback(DetailedInspectionReportSection section, int type) {
        this.section = section;
        this.type = type;
    }

    @Override
    public void onSuccess(Response<InspectionSummaryModel> response) {
        InspectionSummaryModel model = response.body;
        if (section.widget == null) {
            return;
        }
        if (model == null || model.getSummary() == null) {
            section.widget.setVisibility(View.GONE);
            return;
        }
        section.inspectionSummary = model;
        GetAdModel.GetAd ad = section.adHolder.getAd();
        String price = "";
        if (ad.getAttributes() != null && ad.getAttributes().has("Price")) {
            try {
                price = CNBVapUtils.formatRupees(ad.getAttributes().get("Price").getAsDouble());
            } catch (RuntimeException e) {
                price = "";
            }
        }
        section.widget.bind(ad.getAlternateTitle() != null ? ad.getAlternateTitle() : ad.getTitle(), price, model.getSummary(), section);
    }

    @Override
    public void onError(NetworkException exception) {
        if (section.widget != null) {
            section.widget.setVisibility(View.GONE);
        }
    }
}
