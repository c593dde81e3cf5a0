/*
 * Handles the location entry in the app bar and a city availability dialog. addLocationMenuItem
 * installs a custom action view with a click listener and queues a delayed task for 500 ms later.
 * clearPending dismisses the tooltip and removes anything still queued on the handler, including
 * that task if it has not run yet. handleMenuItemClick opens city selection when the location item
 * is tapped.
 */
package com.lannovel.utils;

import helpers.LocationMenuClickListener;
import helpers.TooltipHandler;
import helpers.ViewHandler;
import tasks.DelayedTask;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.lannovel.R;
import com.lannovel.tooltip.SimpleTooltip;
import com.lannovel.ui.controls.CitySelectionActivity;

import java.lang.ref.WeakReference;

public class LocationMenuUtils {

    public SimpleTooltip tooltip;
    public TooltipHandler handler;

    /**
     * Ignored for a null or finishing activity. The button listeners come from the caller, and
     * since neither back nor an outside touch can cancel the dialog, only the buttons close it.
     */
    public static void showLocationDialog(FragmentActivity activity, String buttonText, String cancelText, DialogInterface.OnClickListener buttonListener, DialogInterface.OnClickListener cancelListener, long microCategoryId) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
        LayoutInflater inflater = activity.getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.alert_dialog_layout, null);
        alertDialogBuilder.setView(dialogLayout);
        alertDialogBuilder.setNegativeButton(cancelText, cancelListener);
        alertDialogBuilder.setPositiveButton(buttonText, buttonListener);
        Dialog alertDialog = alertDialogBuilder.create();

        String title = "";
        // The header fills lannovel_is_available_only_in with a city list string. ID 71 uses the
        // hotel list, 72 the PG hotels list, and any other ID the master list.
        if (microCategoryId == 71L) {
            title = activity.getResources().getString(R.string.lannovel_is_available_only_in, activity.getResources().getString(R.string.select_city_from_header_hotel));
        } else if (microCategoryId == 72L) {
            title = activity.getResources().getString(R.string.lannovel_is_available_only_in, activity.getResources().getString(R.string.select_city_from_header_pg_hotels));
        } else {
            title = activity.getResources().getString(R.string.lannovel_is_available_only_in, activity.getResources().getString(R.string.select_city_from_header_master));
        }
        TextView headerTextView = (TextView) dialogLayout.findViewById(R.id.header_text);
        headerTextView.setText(title);
        alertDialog.setOnShowListener(new ViewHandler(alertDialog, 0));
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        // Any exception from show() is swallowed, so a failure leaves no dialog and raises no
        // error.
        try {
            alertDialog.show();
        } catch (Exception e) {

        }
    }


    public final void addLocationMenuItem(Context context, Menu menu) {

        // The click listener gets only a weak reference, so it does not keep the context alive.
        WeakReference<Context> mWeakRef = new WeakReference<>(context);

        MenuItem mMenuItem = menu.findItem(R.id.location);
        // A menu without the location item is left unchanged.
        if (mMenuItem == null) {
            return;
        }
        // One handler per instance, reused across calls, so clearPending can reach every task
        // queued on it.
        if (handler == null) {
            handler = new TooltipHandler(null, 0);
        }
        mMenuItem.setActionView(R.layout.rr_default_location_menu);
        mMenuItem.getActionView().setOnClickListener(new LocationMenuClickListener(this, mWeakRef, mMenuItem, 0));
        // Each call queues another task 500 ms later.
        handler.postDelayed(new DelayedTask(1, this, mMenuItem), 500);
    }


    public final void clearPending() {
        if (tooltip != null) {
            if (tooltip.isShowing()) {
                tooltip.dismiss();
            }
        }
        // removeCallbacksAndMessages(null) removes every pending callback and message on this
        // handler, including the task posted by addLocationMenuItem.
        if (handler != null) {
            handler.removeMessages(1);
            handler.removeMessages(2);
            handler.removeCallbacksAndMessages(null);
        }
    }

    public final boolean handleMenuItemClick(MenuItem menuItem, AppCompatActivity activity) {

        // Handles only the location item. It opens CitySelectionActivity with request code 1101,
        // so the result returns to the activity's onActivityResult under 1101. SINGLE_TOP reuses
        // that screen if it is already on top, and other items return false.
        if (menuItem.getItemId() == R.id.location) {
            Intent intent = new Intent(activity, CitySelectionActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivityForResult(intent, 1101);
            if (tooltip != null) {
                // The tooltip is hidden here rather than dismissed.
                tooltip.hide();
            }
            return true;
        }
        return false;
    }
}
