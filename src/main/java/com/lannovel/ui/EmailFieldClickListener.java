package com.lannovel.ui;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.lannovel.jobs.ui.fragments.ApplyProfileFragmentB1;

import java.util.ArrayList;

/**
 * A prefilled field with several of the user's email addresses: a tap offers them in a list and the
 * chosen one goes into the field.
 */
public class EmailFieldClickListener implements View.OnClickListener {

    public final Context context;
    public final EditText field;
    public final ArrayList<String> values;
    public final ApplyProfileFragmentB1 callback;

    public EmailFieldClickListener(Context context, EditText field, ArrayList<String> values, ApplyProfileFragmentB1 callback) {
        this.context = context;
        this.field = field;
        this.values = values;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        String[] items = values.toArray(new String[0]);
        new AlertDialog.Builder(v.getContext())
                .setItems(items, (dialog, which) -> FormUtils.setFixedText(field, items[which]))
                .show();
    }
}
