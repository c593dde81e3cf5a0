/*
 * Builds a screen with a title, recipient and message inputs, and confirm and back buttons, after
 * the SmsEmailFragment base has run its own onCreateView. The title comes from the "title"
 * argument, so arguments must be set before the view is created.
 */
package com.lannovel.jobs.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lannovel.R;

public class EmailFragment extends SmsEmailFragment {
    public EditText emailInput;
    public EditText messageInput;

    @Override
    public final View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        super.onCreateView(inflater, container, savedInstance);
        // Inflated with no parent, so layout parameters on the XML root are not applied.
        View rootView = inflater.inflate(R.layout.fragment_email, null);

        emailInput = (EditText) rootView.findViewById(R.id.recipient_input);
        messageInput = (EditText) rootView.findViewById(R.id.body_input);

        TextView title = (TextView) rootView.findViewById(R.id.buyer_details_title);
        title.setText(getArguments().getString("title"));

        View sendButton = rootView.findViewById(R.id.confirm_button);
        // Confirm goes to ActionClickListener with action 1; the profile form uses action 0 with
        // the same class.
        sendButton.setOnClickListener(new ActionClickListener(this, 1));

        View backButton = rootView.findViewById(R.id.backButton);
        backButton.setOnClickListener(new BackClickListener(this));
        return rootView;
    }

    public interface IEmail {
        void onConfirm();
    }
}
