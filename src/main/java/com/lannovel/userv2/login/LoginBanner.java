/*
 * Fragment that shows one page of a login banner: it inflates a fixed layout and fills an image
 * and two text views with resources chosen by the integer "position" argument.
 */
package com.lannovel.userv2.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class LoginBanner extends Fragment {
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(2131493801, (ViewGroup)null);
        try {
            // If the fragment has no arguments bundle, this call throws. That exception, like any
            // other thrown in this block, is recorded to Crashlytics, and the inflated view is
            // still returned with its layout defaults.
            int position = this.getArguments().getInt("position");
            ((ImageView)view.findViewById(2131298439)).setImageResource(position != 0 ? (position != 1 ? (position != 2 ? -1 : 2131231918) : 2131231919) : 2131231920);
            TextView textView = (TextView)view.findViewById(2131298537);
            textView.setText(position != 0 ? (position != 1 ? (position != 2 ? -1 : 2131755287) : 2131755291) : 2131755289);
            TextView textView2 = (TextView)view.findViewById(2131298534);
            textView2.setText(position != 0 ? (position != 1 ? (position != 2 ? -1 : 2131755288) : 2131755292) : 2131755290);
        }
        catch (Exception exception) {
            FirebaseCrashlytics firebaseCrashlytics = FirebaseCrashlytics.getInstance();
            firebaseCrashlytics.recordException(exception);
        }
        return view;
    }
}
