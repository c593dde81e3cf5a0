/*
 * Handles header taps, returning without effect for every view except the home button, whose path
 * starts building a dashboard intent.
 */
package com.lannovel.selravo.instaconnect.customview;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.lannovel.R;
import com.lannovel.selravo.dashboard.activity.HomeDashboardActivity;

public class ServicesInstaHeaderWidget extends RelativeLayout implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int id = view.getId();
        // Only R.id.homebtn gets past this test, since the requests and past tab ids also fail the
        // last comparison.
        if (id == R.id.tabbtnRequests || id == R.id.tabbtnPast || id != R.id.homebtn) {
            return;
        }
        new Intent(null, HomeDashboardActivity.class);
        throw null;
    }

    protected ServicesInstaHeaderWidget() {
        super(null);
    }
}
