/*
 * Shows a greeting card on the personalized homepage and hands the card's price meter behaviour to
 * a PriceMeterHelper. onCreateView inflates the layout and keeps it in view. onViewCreated writes
 * the greeting, then builds the helper on the host fragment's view, or hides the card when that is
 * not possible. Later lifecycle and menu calls reach the helper only once it exists, and onResume
 * rewrites the greeting so a changed user name shows up.
 */
package com.lannovel.homepage.personalizedhp.components;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.lannovel.R;
import com.lannovel.homepage.helper.PriceMeterHelper;
import com.lannovel.homepage.personalizedhp.components.comm.BaseCommunicatorProvider;
import com.lannovel.homepage.personalizedhp.components.models.PriceMeterWidget;
import com.lannovel.old.utils.UserUtils;

import java.util.Locale;

import org.json.JSONObject;

public class PriceMeterComponent extends BaseComponent<PriceMeterWidget> {
    /**
     * Host fragment; the helper is built on this fragment's root view, not on this component's own
     * view.
     */
    public final LoadComponentsFragment fragment;


    /**
     * Set by onCreateView; onResume checks it for null because it stays unset until onCreateView
     * has run.
     */
    public View view;

    /**
     * Null until onViewCreated finds the fragment's view; each forwarding method below does
     * nothing while it is null.
     */
    public PriceMeterHelper helper;

    public PriceMeterComponent(FragmentActivity activity, JSONObject object, LoadComponentsFragment fragment,
                               BaseCommunicatorProvider defaultCommunicatorProvider) {
        super(activity, object, defaultCommunicatorProvider);
        this.fragment = fragment;
    }

    @Override
    public final void onCreate(Bundle bundle) {

    }

    @Override
    public final void onViewCreated(View view) {
        updateTitle(view);
        // Both fallback branches set the card to GONE, so no helper is created and the card takes
        // no space.
        if (context instanceof FragmentActivity) {
            View fragmentView = fragment.getView();
            if (fragmentView != null) {
                helper = new PriceMeterHelper(fragmentView);
                helper.onViewCreated();
            } else {
                view.setVisibility(View.GONE);
            }
        } else {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public final View onCreateView(Context context, @Nullable ViewGroup parent, JSONObject remoteConfig) {
        view = LayoutInflater.from(context).inflate(R.layout.micro_feature_lay_price_meter, parent, false);
        return view;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onStop() {
    }

    @Override
    public final void onResume() {
        if (view != null) {
            updateTitle(view);
        }
        if (helper != null) {
            helper.onResume();
        }
    }

    @Override
    public final void onPause() {
        if (helper != null) {
            helper.onPause();
        }
    }

    @Override
    public final void onRefresh(long changedConfigurations) {
        if (helper != null) {
            helper.onViewCreated();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        if (helper != null) {
            helper.onSaveInstanceState(bundle);
        }
    }

    @Override
    public final void onDestroy() {
        if (helper != null) {
            helper.onDestroy();
        }
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        if(helper != null) {
            helper.onCreateOptionsMenu(menu, menuInflater);
        }
    }

    // Word order of the greeting depends on whether the device language is English
    public final void updateTitle(View view){
        String firstName = UserUtils.getUserName();
        String title = "";

        // TextUtils.isEmpty treats null and "" alike, so a missing name gets the generic hey_there
        // greeting.
        if (TextUtils.isEmpty(firstName)) {
            if (Locale.getDefault().getLanguage().equals("en")) {
                title = context.getString(R.string.hey_there) +
                        " " +
                        context.getString(R.string.price_meter_title);
            } else {
                title = context.getString(R.string.price_meter_title) +
                        " " +
                        context.getString(R.string.hey_there);
            }
        } else {
            // Only the language code is compared, so every English locale takes this branch. With
            // the name Asha, English gives hi + " " + Asha, and any other language gives Asha + "
            // " + hi.
            if (Locale.getDefault().getLanguage().equals("en")) {
                title = context.getString(R.string.hi) +
                        " " +
                        firstName;
            } else {
                title = firstName +
                        " " +
                        context.getString(R.string.hi);
            }
        }

        // Looked up on the view passed in; when it has no title id, no text is set.
        TextView titleView = view.findViewById(R.id.title);
        if(titleView != null){
            titleView.setText(title);
        }
    }

}
