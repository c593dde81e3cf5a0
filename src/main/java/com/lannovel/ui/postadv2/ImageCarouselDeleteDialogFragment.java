package com.lannovel.ui.postadv2;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.lannovel.R;

/**
 * Asks to confirm the deletion of picked images; listener gets the confirming click.
 */
public class ImageCarouselDeleteDialogFragment extends DialogFragment {

    public DialogInterface.OnClickListener listener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireActivity())
                .setMessage(R.string.postad_image_delete_confirm)
                .setPositiveButton(R.string.delete, listener)
                .setNegativeButton(R.string.cancel, null)
                .create();
    }
}
