package com.lannovel.jobs.ui.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

/**
 * The fields of the create-profile form (fragment_create_profile), looked up once in
 * onCreateView.
 */
public class ProfileViews {
    public TextView role;
    public TextView city;
    public TextView locality;
    public TextView errorRole;
    public TextView errorCity;
    public TextView errorLocality;
    public EditText name;
    public EditText mobile;
    public EditText email;
    public TextInputLayout tilName;
    public TextInputLayout tilMobile;
    public TextInputLayout tilEmail;
    public View submit;
}
