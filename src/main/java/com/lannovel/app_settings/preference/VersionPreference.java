/*
 * Shows the installed version on a settings row and turns the update label into an active store
 * link when a newer version is stored. On each bind it reads the saved latest version and compares
 * it numerically with the installed one. It then styles the label as clickable or settled. The
 * click listener acts only while the last comparison says an update exists.
 */
package com.lannovel.app_settings.preference;

import android.content.Context;
import android.preference.Preference;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.old.utils.GATracker;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.UserUtils;
import com.lannovel.utils.UpgradeAppUtils;

public class VersionPreference extends Preference {
    public String className = getClass().getName();

    /**
     * Kept across binds; a parse failure leaves the value from the last successful comparison,
     * which is false at first.
     */
    private boolean updateAvailable = false;
    private String latestVersion = "";

    public VersionPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutResource(R.layout.version_layout);
    }

    @Override
    protected void onBindView(final View view) {
        super.onBindView(view);

        view.setClickable(false);

        final TextView updateTv = (TextView) view.findViewById(R.id.update_tv);
        TextView versionTv = (TextView) view.findViewById(R.id.version_tv);
        updateTv.setTypeface(UserUtils.getTypeface(LannovelApplication.context));
        versionTv.setText("(" + LannovelApplication.appVersion + ")");
        // Defaults to the installed version, so with nothing stored the comparison below finds no
        // update.
        latestVersion = SharedPreferenceManager.getString(LannovelApplication.context,
                "app_latest_version", String.valueOf(LannovelApplication.appVersion));
        try {
            // Compares as floats: with installed 4.2 and stored "4.5", 4.5 > 4.2 sets the flag,
            // while a stored "4.2" or lower clears it.
            updateAvailable = latestVersion != null && Float.valueOf(latestVersion) > LannovelApplication.appVersion;
        } catch (Exception e){
            // unparsable version: keep the previous state
        }

        if (updateAvailable) {
            updateTv.setText(getContext().getResources().getString(R.string.update_now));
            updateTv.setTextColor(ContextCompat.getColor(getContext(), R.color.services_offer_banner_indicator_active));
            updateTv.setClickable(true);
        } else {
            updateTv.setText(getContext().getResources().getString(R.string.updated));
            updateTv.setTextColor(ContextCompat.getColor(getContext(), R.color.quikrx_divider_grey));
            updateTv.setClickable(false);
        }
        updateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Re-checks the flag, so a click does nothing unless the last bind found an
                // update.
                if (updateAvailable) {
                    GATracker.trackEvent("lannovel", "lannovel_appsettings", "_updatenow");
                    UpgradeAppUtils.openStorePage(view.getContext());
                }
            }
        });

    }
}
