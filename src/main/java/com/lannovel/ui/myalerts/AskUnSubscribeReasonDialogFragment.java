/*
 * Shows a dialog that lists unsubscribe reasons as radio buttons and records which one the user
 * picks. onCreate reads the parallel label and id lists from the arguments. onCreateDialog then
 * builds one radio button per label, and onCheckedChanged maps the checked button's index back to
 * the id list. Picking the reason whose id is "0" collapses the list to that button and reveals a
 * free-text field with the keyboard. The OK and No buttons get null listeners here, and a
 * CardFormWatcher is attached as the dialog's show listener.
 */
package com.lannovel.ui.myalerts;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputLayout;
import com.lannovel.R;
import com.lannovel.old.utils.UserUtils;

import java.util.ArrayList;

import listeners.CardFormWatcher;

/**
 * AlertDialog within a DialogFragment that is used to ask
 * the reason for unsubscribing from alerts
 */
public class AskUnSubscribeReasonDialogFragment extends DialogFragment implements RadioGroup.OnCheckedChangeListener {

    /**
     * Parallel lists: the label at index i belongs to the id at index i, and both follow the radio
     * button order, so they must be the same length.
     */
    public ArrayList<String> reasonLabels;
    public ArrayList<String> reasonIds;
    /**
     * Filled by onCheckedChanged. selectedReasonText is only set for reasons whose id is not "0".
     */
    public String selectedReasonId;
    public String selectedReasonText;
    public boolean otherReasonSelected;
    /**
     * The system calls this only when creating the layout in a dialog.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();

        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        context=inflater.getContext();
        final View view = inflater.inflate(R.layout.layout_unsubscribe_reasons, null);
        reasonGroup = (RadioGroup) view
                .findViewById(R.id.reason_group);

        otherReasonInput=(EditText)view.findViewById(R.id.other_reason);
        otherReasonLayout=(TextInputLayout)view.findViewById(R.id.other_reason_layout);


        // Buttons are added in label order, so as long as reason_group holds no other children, a
        // button's child index equals its index in reasonLabels and reasonIds.
        for (String s : reasonLabels) {
            RadioButton radioButton = new RadioButton(context);

            radioButton.setText(s);
            radioButton.setTextColor(ContextCompat.getColor(getContext(), R.color.dark_grey));
            radioButton.setTextSize(16);
            // 8 dp is converted to pixels, so the vertical spacing scales with screen density.
            radioButton.setPadding(0, UserUtils.dpToPx(8), 0,UserUtils.dpToPx(8));
            reasonGroup.addView(radioButton);
            }// end of RadioGroup
        reasonGroup.setOnCheckedChangeListener(this);




        builder.setView(view);
        // Action positive Ok button
        builder.setPositiveButton(R.string.ok_no_capital, null);
        builder.setNegativeButton(android.R.string.no, null);
        final AlertDialog dlg = builder.create();
        dlg.setOnShowListener(new CardFormWatcher(this, dlg));
        return dlg;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateDialog, so both lists are ready when the buttons are built.
        // The arguments must be present and carry both keys exactly as written here.
        reasonLabels = getArguments().getStringArrayList("list_of_reasons");
        reasonIds = getArguments().getStringArrayList("list_of_reson_ids");
    }


    public Context context;
    public RadioGroup reasonGroup;
    public EditText otherReasonInput;
    public TextInputLayout otherReasonLayout;
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {

        RadioButton radioButton = (RadioButton) radioGroup
                .findViewById(i);
        // The button's position in the group, not its view id, is what links it to the two lists.
        int position=radioGroup.indexOfChild(radioButton);
        selectedReasonId = reasonIds.get(position);

        // Example: with ids ["4","7","0"], checking the third button gives position 2 and id "0".
        // Buttons 0 and 1 are then hidden, the text field slides in and the negative button text
        // becomes cancel.
        if(reasonIds.get(position).equalsIgnoreCase("0"))
        {
            otherReasonSelected=true;
            for(int index=0;index< reasonGroup.getChildCount();index++)
            {
                if(index==position)
                {
                    reasonGroup.getChildAt(index).setVisibility(View.VISIBLE);
                }else
                {
                    reasonGroup.getChildAt(index).setVisibility(View.GONE);
                }
            }
            setOtherInputVisible(View.VISIBLE);
            // Focus is requested before showSoftInput so that the keyboard targets the text field.
            otherReasonInput.requestFocus();
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(otherReasonInput, InputMethodManager.SHOW_IMPLICIT);

            //change  text NO to CANCEL ..
            ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).setText(R.string.cancel);

        }else
        {
            selectedReasonText = reasonLabels.get(position);
        }

    }



    /**
     * Only View.VISIBLE animates the layout in; any other value hides it at once.
     */
    public void setOtherInputVisible(int visible)
    {

        if (visible == View.VISIBLE) {
            Animation animHide = AnimationUtils.loadAnimation(context,
                    R.anim.slide_in_bottom);
            otherReasonLayout.startAnimation(animHide);
            otherReasonLayout.setVisibility(View.VISIBLE);
        } else {
            otherReasonLayout.setVisibility(View.GONE);
        }
    }
}
