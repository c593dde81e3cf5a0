package com.lannovel.selravo.dashboard.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.selravo.dashboard.controller.HomeDashboardController;
import com.lannovel.selravo.dashboard.models.DashboardInstaconnectModel;
import com.lannovel.selravo.utils.Utils;

/**
 * One InstaConnect search on the dashboard: the service, where, when, how many providers it
 * reached and its state. A search that wants feedback offers "rate providers" (the dashboard opens
 * the feedback); compact rows leave out the time and count.
 */
public class InstaconnectItemWidget extends RelativeLayout {

    public HomeDashboardController dashboardController;
    public final boolean compact;
    public DashboardInstaconnectModel model;
    public final TextView serviceText;
    public final TextView localityText;
    public final TextView statusText;
    public final TextView timeText;
    public final TextView countText;
    public final TextView rateButton;

    public InstaconnectItemWidget(Context context, HomeDashboardController dashboardController, boolean compact) {
        super(context);
        this.dashboardController = dashboardController;
        this.compact = compact;
        LayoutInflater.from(context).inflate(R.layout.instaconnect_item_widget, this, true);
        serviceText = findViewById(R.id.ic_item_service);
        localityText = findViewById(R.id.ic_item_locality);
        statusText = findViewById(R.id.ic_item_status);
        timeText = findViewById(R.id.ic_item_time);
        countText = findViewById(R.id.ic_item_count);
        rateButton = findViewById(R.id.ic_item_rate);
        rateButton.setOnClickListener(v -> {
            if (this.dashboardController != null && model != null) {
                this.dashboardController.startInstaconnectRequest(model);
            }
        });
    }

    public void setDashboardController(HomeDashboardController dashboardController) {
        this.dashboardController = dashboardController;
    }

    public final void bindModel(DashboardInstaconnectModel model) {
        this.model = model;
        if (model == null) {
            return;
        }
        serviceText.setText(!TextUtils.isEmpty(model.serviceName) ? model.serviceName : model.subCategoryName);
        localityText.setText(model.locality);
        statusText.setText(model.feedbackRequired || model.status == 3 ? R.string.instaconnect_status_completed : R.string.instaconnect_status_in_progress);
        rateButton.setVisibility(model.feedbackRequired ? VISIBLE : GONE);
        if (compact) {
            timeText.setVisibility(GONE);
            countText.setVisibility(GONE);
        } else {
            timeText.setVisibility(VISIBLE);
            timeText.setText(Utils.formatDateOrEmpty(model.timestamp));
            countText.setVisibility(VISIBLE);
            countText.setText(getResources().getString(R.string.instaconnect_providers_connected, (int) model.numberofSMEsConntected));
        }
    }
}
