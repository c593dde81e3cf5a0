/*
 * A DialogFragment that shows a centred, dimmed alert with a title, a message and one positive
 * button. onCreate copies title, description and action from the fragment arguments, and
 * onCreateDialog, which the framework calls after it, swaps any empty value for a string resource
 * before building the dialog. The positive button and the show event are handled by listener
 * objects that receive this fragment, and the show listener also receives the dialog itself.
 */
package com.lannovel.selravo.ui.widgets;

import listeners.ErrorDialogOkListener;

import dialogs.DismissDialogListener;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.lannovel.R;
import com.lannovel.utils.LogUtils;

import callbacks.ContainerClickListener;

public class ServicesInfoDialogFragment extends androidx.fragment.app.DialogFragment {
    public String title;
    public String description;
    public String action;
    public static final String TAG = LogUtils.buildTag("ServicesInfoDialogFragment");
    public DismissDialogListener listener;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments all three fields stay null, which onCreateDialog treats the same as
        // empty strings.
        if (getArguments() != null) {
            title = getArguments().getString("title");
            description = getArguments().getString("description");
            action = getArguments().getString("action");
        }

    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Null and empty values are both replaced, so a caller can pass only the fields it needs.
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.sp_error_dialog_title);
        }
        if (TextUtils.isEmpty(description)) {
            description = getString(R.string.sp_error_dialog_description);
        }

        if (TextUtils.isEmpty(action)) {
            action = getString(2131756075);
        }

        // Wrapping the activity in AlertDialogStyling themes this dialog without changing the
        // activity's own theme.
        AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(getActivity(), R.style.AlertDialogStyling));

        builder.setTitle(title)
                .setCancelable(true)
                .setMessage(description)
                .setPositiveButton(action, new ErrorDialogOkListener(this, 17));

        // Create the AlertDialog object and return it
        final AlertDialog dialog = builder.create();
        dialog.setOnShowListener(new ContainerClickListener(this, dialog));

        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The 0.7 dim amount takes effect only together with FLAG_DIM_BEHIND, which is added
        // below.
        lp.dimAmount = 0.7f;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        return dialog;

    }


}
