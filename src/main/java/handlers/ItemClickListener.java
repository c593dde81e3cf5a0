package handlers;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.lannovel.homes.ui.REProjectDetailFragment;

import java.util.ArrayList;

/**
 * "More" under the amenities of the real-estate project page: lists the amenities that do not fit
 * the card.
 */
public class ItemClickListener implements View.OnClickListener {

    public final int type;
    public final REProjectDetailFragment fragment;
    public final ArrayList<String> items;
    public final boolean cancelable;

    public ItemClickListener(int type, REProjectDetailFragment fragment, ArrayList<String> items, boolean cancelable) {
        this.type = type;
        this.fragment = fragment;
        this.items = items;
        this.cancelable = cancelable;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() == null) {
            return;
        }
        new AlertDialog.Builder(fragment.getActivity())
                .setTitle("Amenities")
                .setItems(items.toArray(new String[0]), null)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
