package com.lannovel.ui.snbv2;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannovel.R;
import com.lannovel.cars.customviews.CarsInputLayout;

import java.util.ArrayList;
import java.util.List;

import alerts.AlertCallback;
import alerts.AlertRetryHandler;

/**
 * Holds the views of an in-content alert. The fields are set from outside, and both show methods
 * need alertContainer, footerView and primaryButton set.
 */
public class InContentAlertHelper {
    public ContextWrapper context;
    public SearchAndBrowseActivity hostActivity;
    public List alertItems;
    public ArrayList shortlistItems, messagesSentItems, selectedItems, filterItems, pendingItems;
    public Dialog alertDialog;
    public TextView messageView, primaryButton;
    public View footerView;
    public RelativeLayout alertContainer;
    public  StringBuilder messageBuilder;
    public  String titlePipeDelimiter, subtitlePipeDelimiter;
    public String loginMessage, errorMessage, sourceTag,
    titleText,
    subtitleText,
    signupMessage,
    buttonLabel,
     ctaText;
    /** The alert row's category, sub-category and city labels, as CarsExternalAlertAdapter shows them. */
    public String loginLabel, signupLabel, hintText;
    /** The filter values the cars listing builds the alert from (brand, model, vehicle, product and ad types). */
    public ArrayList brandNames, models, vehicleTypes, productTypes, adTypes;
    /** The alert row's labels and the user's e-mail, as CarsSnBHelper sets them. */
    public String primaryLabel, secondaryLabel, email;
    public CarsInputLayout phoneInputLayout, emailInputLayout;
    public  Long cityId;
    public boolean loggedIn, alertShown;
    public AlertCallback alertCallback;
    public AlertRetryHandler retryHandler;
    /** The listing screen the alert row belongs to (set by CarsSnBHelper; refreshed on category change). */
    public SearchAndBrowseActivity activity;
    /** The filter attributes of the alert being built, as text. */
    public StringBuilder attributeText;
    /** Defaults of a new alert: price limit, ad count and text. */
    public String defaultLimit, defaultCount, defaultText;
    /** Error codes of the alert request that mean the user must log in first. */
    public List<String> conflictErrorCodes;

    public final void showLoginAlert() {
        alertContainer.setVisibility(View.VISIBLE);
        footerView.setVisibility(View.VISIBLE);
        primaryButton.setText("Login");
        messageView.setText(context.getString(R.string.login_message_show_call));
        primaryButton.setOnClickListener(alertCallback);
    }

    /**
     * Unlike showLoginAlert, this leaves the button label and message as they are.
     */
    public final void showContent() {
        alertContainer.setVisibility(View.VISIBLE);
        footerView.setVisibility(View.VISIBLE);
        primaryButton.setOnClickListener(alertCallback);
    }
}
