/*
 * Builds a cancelable alert dialog whose message is an HTML-formatted string resource filled with
 * the unlock count that onCreate reads from the fragment arguments. The message view is inflated
 * from a layout and wrapped in a padded vertical LinearLayout, which becomes the builder's custom
 * view, with an OK button handled by a DialogClickListener.
 */
package com.lannovel.jobs.ui.dialogfragments;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.lannovel.R;
import com.lannovel.old.DialogClickListener;
import com.lannovel.old.utils.UserUtils;

public class UnlockPackDialogInfo extends DialogFragment
{
    /**
     * Stays 0 when no arguments are supplied, because onCreate only reads it when getArguments is
     * non-null; onCreateDialog runs after onCreate, so it sees the value that was read.
     */
    public int totalUnlock;

    public UnlockPackDialogInfo(){
        //public constructor is necessary for fragment manager to have access
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null)
            totalUnlock = getArguments().getInt("totalUnlock");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        // Padding is given in dp and converted to pixels, 20 at the sides and 10 at the top and
        // bottom, so spacing looks the same across screen densities.
        layout.setPadding(UserUtils.dpToPx(20), UserUtils.dpToPx(10),
                UserUtils.dpToPx(20), UserUtils.dpToPx(10));
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_unlock_pack_info, null);
        TextView messageV = view.findViewById(R.id.message);
        // totalUnlock+"" turns the int into the format argument (5 becomes "5"), and Html.fromHtml
        // renders any markup the resource text contains.
        messageV.setText(Html.fromHtml(getString(R.string.pay_and_unlock_10_contact, totalUnlock+"")));
        layout.addView(view);
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getString(R.string.getting_started));
        builder.setView(layout);
        builder.setCancelable(true);
        builder.setPositiveButton(getContext().getString(android.R.string.ok),
                new DialogClickListener(11));
        return builder.create();
    }
}
