package com.lannovel.ui.postadv2.views;

import android.os.Bundle;
import android.view.View;

/**
 * The location row of the post-ad form: opens the location dialog (map, city, locality, project
 * and address) for the row's attribute; its choices come back to the row's fragment.
 */
public class SpinnerClickListener implements View.OnClickListener {

    public static final String TAG = "LocationSelectDialog";

    public final LocationSelectFragment fragment;

    public SpinnerClickListener(LocationSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!fragment.isAdded() || fragment.getChildFragmentManager().findFragmentByTag(TAG) != null) {
            return;
        }
        LocationSelectDialog dialog = new LocationSelectDialog();
        Bundle args = new Bundle();
        args.putString("attribute", fragment.attributeJson.toString());
        dialog.setArguments(args);
        dialog.locationController = new LocationSelectController(this);
        dialog.show(fragment.getChildFragmentManager(), TAG);
    }
}
