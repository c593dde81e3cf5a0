/*
 * Holds a toggle view and a password field. setupToggle gives the toggle a
 * PasswordToggleClickListener and starts it hidden with GONE, then attaches an AuctionPriceWatcher
 * to the field; both are built with this utility.
 */
package com.lannovel.utils;

import textwatchers.AuctionPriceWatcher;

import clicklisteners.PasswordToggleClickListener;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public class ShowHidePasswordUtility {

    public final TextView toggleView;
    public final EditText passwordField;

    public ShowHidePasswordUtility(TextView toggleView, EditText passwordField) {
        this.toggleView = toggleView;
        this.passwordField = passwordField;
    }

    public void setupToggle() {
        toggleView.setOnClickListener(new PasswordToggleClickListener(this));
        toggleView.setVisibility(View.GONE);
        passwordField.addTextChangedListener(new AuctionPriceWatcher(this, 3));
    }

}
