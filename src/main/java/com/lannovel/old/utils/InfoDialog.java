/*
 * Dialog fragment that shows a title and a list of messages, one row per message. onCreate reads
 * the title, messages and per-row flags from the fragment arguments. onCreateDialog then inflates
 * a row for each message into a padded vertical layout and wraps that layout in a cancelable
 * AlertDialog with an OK button.
 */
package com.lannovel.old.utils;

import dialog.DismissDialogListener;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.lannovel.R;

import java.util.ArrayList;

public class InfoDialog extends DialogFragment {

    public String title;
    public ArrayList<String> messages;
    /**
     * Read by position in step with messages; when null, every row keeps its layout's default
     * image.
     */
    public boolean[] imageTypes;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments the fields stay null, yet onCreateDialog iterates messages, so callers
        // must supply messages_list.
        if(getArguments() != null) {
            title = getArguments().getString("dialog title");
            messages = getArguments().getStringArrayList("messages_list");
            imageTypes = getArguments().getBooleanArray("image_type_list");
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        linearLayout.setPadding(UserUtils.dpToPx(20), UserUtils.dpToPx(10), UserUtils.dpToPx(20), UserUtils.dpToPx(10));
        int i = 0;
        for (String message : messages) {
            // Rows are inflated with a null parent, so layout parameters on the row's root element
            // are not applied.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.chat_badge_payfort_payment_dialog_row, null);
            TextView textView = view.findViewById(R.id.item_text);
            textView.setText(message);
            ImageView img = view.findViewById(R.id.check_cross_image);
            // A false flag at position i swaps in the cross icon, so imageTypes, when given, must
            // be at least as long as messages.
            if (imageTypes != null && !imageTypes[i])
                img.setImageResource(R.drawable.ic_cross);
            ImageView lineImageView = view.findViewById(R.id.line_img_last);
            // The divider line is hidden in every row, not only in the last one.
            lineImageView.setVisibility(View.GONE);
            linearLayout.addView(view);
            i++;
        }

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
        alertDialog.setTitle(title);
        alertDialog.setView(linearLayout);
        alertDialog.setCancelable(true);
        alertDialog.setPositiveButton(getContext().getString(android.R.string.ok), new DismissDialogListener(4));
        return alertDialog.create();
    }
}
