/*
 * bindPrefilledField builds the candidate list for the given InputType and passes the chosen value
 * to setFixedText, which locks the field and hides the keyboard. The tag value may then overwrite
 * the text. The EMAIL and MOBILE branches follow the same steps. A logged-out user leaves the
 * field untouched, and any other type throws IllegalArgumentException.
 */
package com.lannovel.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.lannovel.LannovelApplication;
import com.lannovel.R;
import com.lannovel.authentication.AuthenticationManager;
import com.lannovel.jobs.ui.fragments.ApplyProfileFragmentB1;
import com.lannovel.old.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Prefills an email or mobile field with the logged-in user's details.
 *
 * The values from the user session are collected into one list; the field's tag value
 * is added to it if not already there and, when set, is shown in the field.
 * The field is made non-editable; if more than one value is available, clicking it
 * offers the others, else the text color is changed.
 */

public class FormUtils {

    /**
     * Focus is removed in both modes and the input type is set to TYPE_NULL so typing cannot
     * start, while clicks still reach any listener. The keyboard is hidden through the application
     * context's InputMethodManager, using the field's window token.
     */
    public static void setFixedText(@NonNull EditText et, String val) {
        et.setText(val);
        et.setFocusable(false);
        et.setFocusableInTouchMode(false);
        et.setClickable(true);
        et.setInputType(android.text.InputType.TYPE_NULL);
        InputMethodManager imm = (InputMethodManager) LannovelApplication.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
    }

    public enum InputType {
        EMAIL,
        MOBILE
    }

    public interface ViewCallback {
    }

    /**
     * callback is only handed on to the click listeners. context supplies the gray color resource
     * and the listeners' context.
     */
    public static void bindPrefilledField(@NonNull Context context, EditText updateEmptyField, InputType type, boolean isPostAd, ApplyProfileFragmentB1 callback) {
        switch (type) {
            case EMAIL:
                if (!AuthenticationManager.INSTANCE.isLoggedIn()) break;
                context.getApplicationContext();
                List<String> l = UserUtils.getEmails();
                context.getApplicationContext();
                List<String> emails = UserUtils.getSecondaryEmails();
                // Nothing is changed when both the primary and secondary lists are empty, even if
                // the field carries a tag.
                if (!l.isEmpty() || !emails.isEmpty()) {
                    ArrayList<String> listOfEmails = new ArrayList<>();
                    String def, prefilledEmail;
                    // Primary emails come before secondary ones, so index 0 is the first primary
                    // email when one exists. Duplicates across the two lists are kept.
                    if (!l.isEmpty()) {
                        listOfEmails.addAll(l);
                    }
                    if (!emails.isEmpty()) {
                        listOfEmails.addAll(emails);
                    }
                    def = updateEmptyField.getTag() != null ? updateEmptyField.getTag().toString() : null;
                    // The tag value is appended last and only when it is not already listed, so it
                    // can push the count past one and turn on the chooser.
                    if (def != null && !listOfEmails.contains(def)) {
                        listOfEmails.add(def);
                    }
                    String email = UserUtils.getEmail();
                    // The session's current email takes priority; for example, with no current
                    // email and the list [a, b], a is shown.
                    prefilledEmail = !TextUtils.isEmpty(email) ? email : listOfEmails.get(0);
                    setFixedText(updateEmptyField, prefilledEmail);
                    // A tag value replaces the text just set, so the tag is what ends up shown
                    // whenever one exists.
                    if (def != null)
                        updateEmptyField.setText(def);
                    // With more than one candidate the field becomes a chooser, and the dropdown
                    // icon is added only when isPostAd is true. A single candidate is shown in
                    // gray with no click listener.
                    if (listOfEmails.size() > 1) {
                        if (isPostAd)
                        updateEmptyField.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ad_post_dropdown, 0);
                        updateEmptyField.setOnClickListener(new EmailFieldClickListener(context, updateEmptyField, listOfEmails, callback));
                    } else {
                        updateEmptyField.setTextColor(context.getResources().getColor(R.color.text_gray));
                    }
                }
                break;
            case MOBILE:
                if (!AuthenticationManager.INSTANCE.isLoggedIn()) break;
                context.getApplicationContext();
                List<String> landlineNumbers = UserUtils.getLandlineNumbers();
                context.getApplicationContext();
                List<String> mobileNumbers = UserUtils.getMobileNumbers();
                if (!landlineNumbers.isEmpty() || !mobileNumbers.isEmpty()) {
                    ArrayList<String> listOfMobilesAndLands = new ArrayList<>();
                    // Landlines are added before mobiles, so with no current mobile number the
                    // first landline is what gets shown.
                    if (!landlineNumbers.isEmpty()) {
                        listOfMobilesAndLands.addAll(landlineNumbers);
                    }
                    if (!mobileNumbers.isEmpty()) {
                        listOfMobilesAndLands.addAll(mobileNumbers);
                    }
                    String def = updateEmptyField.getTag() != null ? updateEmptyField.getTag().toString() : null;
                    if (def != null && !listOfMobilesAndLands.contains(def)) {
                        listOfMobilesAndLands.add(def);
                    }
                    context.getApplicationContext();
                    String mobile = UserUtils.getMobileNumber();
                    // Same rule as for email: the session's mobile number is used if set,
                    // otherwise the first entry in the combined list.
                    String prefilledMobile = !TextUtils.isEmpty(mobile) ? mobile : listOfMobilesAndLands.get(0);
                    setFixedText(updateEmptyField, prefilledMobile);
                    if (def != null)
                        updateEmptyField.setText(def);
                    if (listOfMobilesAndLands.size() > 1) {
                        if(isPostAd)
                        updateEmptyField.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ad_post_dropdown, 0);
                        updateEmptyField.setOnClickListener(new MobileFieldClickListener(context, updateEmptyField, listOfMobilesAndLands, callback));
                    } else {
                        updateEmptyField.setTextColor(context.getResources().getColor(R.color.text_gray));
                    }
                }
                break;
            // Reached only by an InputType constant other than EMAIL and MOBILE.
            default:
                throw new IllegalArgumentException("Invalid InputType provided");
        }

    }
}
