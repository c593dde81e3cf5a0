package com.lannovel.escrow.vap2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lannovel.R;
import com.lannovel.escrow.EscrowHelper;
import com.lannovel.old.utils.GATracker;
import com.lannovel.ui.vapv2.VapSection;
import com.lannovel.utils.CustomTabsHelper;

/**
 * The help row of an ad page, shown on escrow (phones, electronics, furniture) ads only: opens the
 * help page about buying with escrow.
 */
public class EscrowHelpFragment extends VapSection {

    public static final String HELP_URL = "https://www.shop.example/help/assured";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.vap_escrow_help_section, null);
    }

    @Override
    public void bindData() {
        View view = getView();
        if (!EscrowHelper.isEscrowMetacategoryAd(adHolder)) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        view.findViewById(R.id.escrow_help_button).setOnClickListener(v -> {
            GATracker.trackEvent("lannovel", "lannovel_vap", "_escrow_help_click");
            CustomTabsHelper.openCustomTabOrWebView(v.getContext(), HELP_URL, true);
        });
    }
}
