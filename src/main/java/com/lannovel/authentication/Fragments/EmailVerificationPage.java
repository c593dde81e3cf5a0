package com.lannovel.authentication.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.lannovel.R;

/**
 * Tells the user that a verification mail went to "email" (after an e-mail was added on the
 * account screen). With "key_show_toolbar" the page has its own toolbar. "OK" goes back to the
 * screen below.
 */
public class EmailVerificationPage extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_email_verification, container, false);
        Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        ((TextView) view.findViewById(R.id.email_verification_address)).setText(arguments.getString("email"));
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        if (arguments.getBoolean("key_show_toolbar")) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            toolbar.setTitle(R.string.verify_email);
        } else {
            toolbar.setVisibility(View.GONE);
        }
        view.findViewById(R.id.email_verification_ok).setOnClickListener(v -> getActivity().getSupportFragmentManager().popBackStack());
        return view;
    }
}
