/*
 * Title, price and date header for service ads. After the base binding, it replaces the location
 * label with the location from the launching intent when that intent's services_ad_id matches the
 * ad being shown.
 */
package com.lannovel.selravo.vapv2;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.ui.vapv2.sections.TitlePriceDateSection;

public class ServicesTitlePriceDateSection extends TitlePriceDateSection {

    @Override
    public final void bindData() {
        super.bindData();

        if (session != null && session.getIntent() != null && adModel != null && adModel.getAd() != null) {
            String fromAdId = session.getIntent().getStringExtra("services_ad_id");
            if (!TextUtils.isEmpty(fromAdId) && fromAdId.equals(adModel.getAd().getId())) {
                String serviceLocation = session.getIntent().getStringExtra("services_snb_location");
                if (getView() != null) {
                    TextView location = getView().findViewById(R.id.textView_fadDetails_adLocation);
                    if (location != null) {
                        // A non-empty location is shown with " | " appended in the app typeface,
                        // so "Downtown" becomes "Downtown | ". An empty or missing one hides the
                        // label entirely.
                        if (!TextUtils.isEmpty(serviceLocation)) {
                            location.setText(serviceLocation + " | ");
                            location.setTypeface(UserUtils.getTypeface(LannovelApplication.context));
                        } else {
                            location.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }
}
