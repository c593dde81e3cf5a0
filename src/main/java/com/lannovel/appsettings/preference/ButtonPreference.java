/*
 * Renders a settings row whose only interactive part is one button, labelled to log in when no
 * user is logged in and to log out otherwise. Binding inflates the custom layout, caches the
 * button in a field and sets its label from the current login state. Clicks go to a separate
 * listener that is handed this preference.
 */
package com.lannovel.appsettings.preference;

import com.lannovel.R;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.lannovel.old.utils.UserUtils;

import settingshelpers.ButtonClickListener;
import settingshelpers.RefreshTask;

/**
 * Custom preference showing a button whose label depends on the login state.
 */
public class ButtonPreference extends Preference {

    public final Runnable refreshRunnable = new RefreshTask(this);

    public Button button;

    public ButtonPreference(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        setLayoutResource(R.layout.settings_btn_preference);
    }

    @Override
    public final void onBindViewHolder(final PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        final View view = holder.itemView;

        // The row itself is made non-clickable so taps reach only the button inside it.
        view.setClickable(false);


        button = view.findViewById(R.id.settings_btn);
        updateButtonLabel();

        button.setOnClickListener(new ButtonClickListener(this));
    }

    /**
     * Must run only after binding, because button stays null until onBindViewHolder assigns it.
     */
    public final void updateButtonLabel() {
        if (!UserUtils.isUserLoggedIn()) {
            button.setText(getContext().getResources().getString(R.string.settings_login));
        } else {
            button.setText(getContext().getResources().getString(R.string.settings_logout));
        }
    }
}
