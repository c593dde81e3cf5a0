/*
 * Shows the running app version next to a status label that reads either as an available update or
 * as up to date. On each bind it compares the latest version stored in shared preferences with the
 * running version, both as floats. The result is kept in updateAvailable and also sets the label's
 * text, color and clickability. A separate listener receives this preference and the row view.
 */
package com.lannovel.appsettings.preference;

import com.lannovel.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.lannovel.LannovelApplication;
import com.lannovel.old.utils.SharedPreferenceManager;
import com.lannovel.old.utils.UserUtils;

import settingshelpers.VersionClickListener;

/**
 * Custom preference showing the installed app version and whether a newer one is available.
 */

public class VersionPreference extends Preference {

    public boolean updateAvailable = false;

    public VersionPreference(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        setLayoutResource(R.layout.settings_version_preference);
    }

    @Override
    public final void onBindViewHolder(final PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        final View view = holder.itemView;

        // The row itself is made non-clickable so only the status label can take taps.
        view.setClickable(false);


        final TextView update = view.findViewById(R.id.update);
        final TextView versionName = view.findViewById(R.id.version);
        update.setTypeface(UserUtils.getRobotoRegularFont(LannovelApplication.context));
        versionName.setText(String.format("(%s)", LannovelApplication.appVersion));

        // When nothing is stored, the default is the running version itself, so the comparison
        // below yields false, e.g. 1.5 > 1.5.
        final String latestVersion = SharedPreferenceManager.getString(LannovelApplication.context, "app_latest_version", String.valueOf(LannovelApplication.appVersion));

        // An unparsable stored version leaves the previous state unchanged
        try {
            updateAvailable = latestVersion != null && Float.valueOf(latestVersion) > LannovelApplication.appVersion;
        } catch (Exception ignored) {
        }

        // Example: a stored "2.1" against a running 2.0 parses to 2.1 > 2.0, so the update text is
        // shown in the primary color.
        if (updateAvailable) {
            update.setText(getContext().getResources().getString(R.string.version_update));
            update.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            update.setClickable(true);
        } else {
            update.setText(getContext().getResources().getString(R.string.version_up_to_date));
            update.setTextColor(ContextCompat.getColor(getContext(), R.color.lightGray));
            update.setClickable(false);
        }

        update.setOnClickListener(new VersionClickListener(this, view));
    }
}
