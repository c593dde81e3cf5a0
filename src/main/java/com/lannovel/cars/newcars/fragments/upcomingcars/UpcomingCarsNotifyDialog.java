/*
 * Handles touches for a city entry dialog by hiding a hint once the hint view itself is touched.
 * Every field is public and none is assigned in this class, so the code that registers this
 * listener must set hintView before the first touch arrives.
 */
package com.lannovel.cars.newcars.fragments.upcomingcars;

import HtmlFormatter.CompareResponseHandler;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.lannovel.R;
import com.lannovel.cars.customviews.CarsInputLayout;
import com.lannovel.old.ui.TextViewCustom;

public class UpcomingCarsNotifyDialog implements View.OnTouchListener {

    public String title, message, buttonLabel, hint;
    public String[] options;
    public String selectedCity;

    public TextViewCustom hintView;
    public EditText editText;
    public ImageView imageView;
    public Button button;
    public CarsInputLayout nameInputLayout, phoneInputLayout, emailInputLayout;

    public Dialog dialog;
    public FragmentActivity activity;
    public AlertDialog alertDialog;
    public CompareResponseHandler formViews;

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Only the view with id city_hint_text triggers the hide; touches on other views change
        // nothing.
        if (v.getId() == R.id.city_hint_text) {
            hintView.setVisibility(View.GONE);
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }

}
