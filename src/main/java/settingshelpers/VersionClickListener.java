package settingshelpers;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lannovel.appsettings.preference.VersionPreference;

/**
 * The settings version row's update label: with a newer version out, it opens the app's store
 * page.
 */
public class VersionClickListener implements View.OnClickListener {

    private final VersionPreference preference;
    private final View row;

    public VersionClickListener(VersionPreference preference, View row) {
        this.preference = preference;
        this.row = row;
    }

    @Override
    public void onClick(View v) {
        if (!preference.updateAvailable) {
            return;
        }
        Context context = preference.getContext();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
