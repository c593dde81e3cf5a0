package com.lannovel.jobs.ui.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;

/**
 * The fields of the recruiter contact form (fragment_post_contact), looked up once in
 * onCreateView.
 */
public class ContactFormViews {
    public TextView city;
    public TextView cityHint;
    public EditText name;
    public EditText mobile;
    public EditText email;
    public TextInputLayout nameLayout;
    public TextInputLayout mobileLayout;
    public TextInputLayout emailLayout;
    public View submitButton;
}
