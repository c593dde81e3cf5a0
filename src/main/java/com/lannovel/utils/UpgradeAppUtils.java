/*
 * Decides from shared preferences whether to ask the user to upgrade the app, and presents that
 * request as a non-cancelable dialog that opens the upgrade URL through a deep link.
 * "upgrade_app_flag", "upgrade_app_critical" and the "upgrade_app_last_checked_millis" timestamp
 * drive isUpgradeRequired. The dialog reads the same critical flag to decide whether a later
 * button appears.
 */
package com.lannovel.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.lannovel.R;
import com.lannovel.notifications.actions.DeepLinkAction;
import com.lannovel.old.utils.SharedPreferenceManager;

public class UpgradeAppUtils {

    /**
     * Checks run in order. Without the upgrade flag, nothing else is checked. A critical upgrade
     * is required at once. Otherwise an upgrade is required only when more than 86,400,000 ms (24
     * h) have passed since the stored check time. A missing time reads as 0 and so counts as
     * overdue. For example, a check 25 h ago gives true and one 23 h ago gives false. This method
     * never writes the timestamp.
     */
    public static boolean isUpgradeRequired(Context context) {
        boolean upgarde = SharedPreferenceManager.getBoolean(context, "upgrade_app_flag", false);
        if (!upgarde) {
            return false;
        }
        upgarde = SharedPreferenceManager.getBoolean(context, "upgrade_app_critical", false);
        if (upgarde) {
            return true;
        }
        if (System.currentTimeMillis() - SharedPreferenceManager.getLong(context, "upgrade_app_last_checked_millis", 0) > 24 * 60 * 60 * 1000) {
            return true;
        }

        return false;
    }

    public static boolean isUpgradeAvailable(Context context) {
        return isUpgradeRequired(context);
    }

    public static void openStorePage(Context context) {
        openUpgradePage(context);
    }

    public static void openUpgradePage(Context context) {
        try {
            // Any exception from parsing the stored URL or running the deep link ends in a long
            // upgradeLink toast instead.
            Uri uri = Uri.parse(SharedPreferenceManager.getString(context, "upgrade_app_url", null));
            final DeepLinkAction m_action = new DeepLinkAction(uri, null);
            m_action.execute(context);
        } catch (Exception e) {
            Toast.makeText(context, R.string.upgradeLink, Toast.LENGTH_LONG).show();
        }

    }

    public static class UpgradeDialogFragment extends DialogFragment {

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Making the fragment non-cancelable, together with the builder, keeps back presses
            // and outside taps from closing the dialog.
            this.setCancelable(false);
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

            builder.setTitle(R.string.upgradeTitle);
            // The preference key is read as spelled, "upgarde_app_text", with the upgradeMessage
            // string as the default.
            String message = SharedPreferenceManager.getString(getActivity(), "upgarde_app_text", getActivity().getString(R.string.upgradeMessage));
            builder.setMessage(message);
            builder.setCancelable(false);

            builder.setPositiveButton(R.string.upgradeButtonText, new UpgradeNowListener(this));

            // A critical upgrade offers no later button, which leaves upgrading as the only
            // choice.
            if (!SharedPreferenceManager.getBoolean(getActivity(), "upgrade_app_critical", false)) {
                final DialogInterface.OnClickListener listener = new UpgradeLaterListener(this);
                builder.setNegativeButton(R.string.laterButtonText, listener);
            }

            return builder.create();
        }


        @Override
        public void onStart() {
            // The dialog's buttons exist only once it is shown, which is why this runs in onStart.
            // Setting the button's own listener replaces the handler the builder installed, which
            // would otherwise dismiss the dialog after a click.
            super.onStart();
            // Replace the positive button's default click handling
            AlertDialog alertDialog = (AlertDialog) getDialog();
            View positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            if (positiveButton != null) {
                positiveButton.setOnClickListener(new UpgradeButtonClickListener(this, alertDialog));
            }
        }
    }
}
