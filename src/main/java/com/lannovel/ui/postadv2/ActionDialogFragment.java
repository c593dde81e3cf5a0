package com.lannovel.ui.postadv2;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.lannovel.R;

/**
 * The actions offered on one picked image (edit, delete, make it the cover), as a list dialog; the
 * chosen one goes to the callback.
 */
public class ActionDialogFragment extends DialogFragment {

    public enum Action {
        EDIT(R.string.edit), DELETE(R.string.delete), COVER(R.string.postad_image_make_cover);

        public final int label;

        Action(int label) {
            this.label = label;
        }
    }

    public interface Callback {
        void onActionSelected(Action action);
    }

    public Callback callback;

    public Action[] actions = Action.values();

    public void setActions(Action... actions) {
        this.actions = actions;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] labels = new String[actions.length];
        for (int i = 0; i < actions.length; i++) {
            labels[i] = getString(actions[i].label);
        }
        return new AlertDialog.Builder(requireActivity())
                .setItems(labels, (dialog, which) -> {
                    if (callback != null) {
                        callback.onActionSelected(actions[which]);
                    }
                })
                .create();
    }
}
