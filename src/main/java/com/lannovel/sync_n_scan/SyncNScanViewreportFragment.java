package com.lannovel.sync_n_scan;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lannovel.R;
import com.lannovel.ui.postadv2.base.JsonHelper;
import com.lannovel.ui.vapv2.VapSection;

/**
 * Escrow ad page section: when the ad carries a sync'n'scan report ("syncAndScanReportId", as the
 * post-ad step saves it), a link opens that report; otherwise the section stays hidden.
 */
public class SyncNScanViewreportFragment extends VapSection {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.section_sync_n_scan_report, null);
    }

    @Override
    public void updateSection() {
        super.updateSection();
        View root = getView();
        final String reportId = JsonHelper.getString(adHolder.getAd().getAttributes(), "syncAndScanReportId", "");
        if (TextUtils.isEmpty(reportId)) {
            root.setVisibility(View.GONE);
            return;
        }
        root.setVisibility(View.VISIBLE);
        root.findViewById(R.id.sync_n_scan_view_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), TrueValueReportActivity.class);
                intent.putExtra("source", "server");
                intent.putExtra("report_id", reportId);
                v.getContext().startActivity(intent);
            }
        });
    }
}
