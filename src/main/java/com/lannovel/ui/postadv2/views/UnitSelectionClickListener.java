package com.lannovel.ui.postadv2.views;

import android.os.Bundle;
import android.view.View;

/**
 * The rooms-and-area row of the post-ad form: opens the unit dialog for the row's attribute; its
 * choice comes back to the row's fragment.
 */
public class UnitSelectionClickListener implements View.OnClickListener {

    public static final String TAG = "UnitSelectionDialog";

    public final UnitSelectionFragment fragment;

    public UnitSelectionClickListener(UnitSelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!fragment.isAdded() || fragment.getChildFragmentManager().findFragmentByTag(TAG) != null) {
            return;
        }
        UnitSelectionDialog dialog = new UnitSelectionDialog();
        Bundle args = new Bundle();
        args.putString("attribute", fragment.attribute.toString());
        dialog.setArguments(args);
        dialog.host = new DialogHost(this);
        dialog.show(fragment.getChildFragmentManager(), TAG);
    }
}
