/*
 * Reserves blank space for the bottom and floating call-to-action bars. Each spacer is shown when
 * the ad lists a CTA of that kind. It is hidden when that list is null, or when the first CTA's
 * text contains a marker string. Without an ad, the whole section is hidden.
 */
package com.lannovel.cars.vapV2.vapsections;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lannovel.R;
import com.lannovel.old.models.BottomCta;
import com.lannovel.old.models.FloaterCta;
import com.lannovel.ui.vapv2.VapSection;

import java.util.List;

@SuppressLint(value = {"ValidFragment"})
public class CtaBlankSpaceSection
extends VapSection {
    public View bottomCtaView;
    public View floaterCtaView;

    @Override
    public final void bindData() {
        if (this.adHolder.getAd() != null) {
            // With no CTA list at all, both spacers keep the visibility the layout gave them.
            if (this.adHolder.getAd().getVapCtaList() != null) {
                if (this.adHolder.getAd().getVapCtaList().getBottomCta() != null) {
                    List list = this.adHolder.getAd().getVapCtaList().getBottomCta();
                    // An empty list also leaves the spacer unchanged. Only the first entry is
                    // checked, using its display text joined to its sub text, so the marker in
                    // either part hides the spacer.
                    if (list.size() > 0) {
                        this.bottomCtaView.setVisibility(View.VISIBLE);
                        if ((((BottomCta)list.get(0)).getDisplayText() + ((BottomCta)list.get(0)).getDisplaySubText()).contains("QCash")) {
                            this.bottomCtaView.setVisibility(View.GONE);
                        }
                    }
                } else {
                    this.bottomCtaView.setVisibility(View.GONE);
                }
                if (this.adHolder.getAd().getVapCtaList().getFloaterCta() != null) {
                    List list = this.adHolder.getAd().getVapCtaList().getFloaterCta();
                    if (list.size() > 0) {
                        this.floaterCtaView.setVisibility(View.VISIBLE);
                        // The floater check looks only at the display text, not at any sub text.
                        if (((FloaterCta)list.get(0)).getDisplayText().contains("QCash")) {
                            this.floaterCtaView.setVisibility(View.GONE);
                        }
                    }
                } else {
                    this.floaterCtaView.setVisibility(View.GONE);
                }
            }
        } else if (this.getView() != null) {
            this.getView().setVisibility(View.GONE);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup frameLayout, Bundle bundle) {
        super.onCreateView(layoutInflater, frameLayout, bundle);
        View view = layoutInflater.inflate(R.layout.vapblankspaces, null);
        this.floaterCtaView = view.findViewById(R.id.floaterCtaBlankView);
        this.bottomCtaView = view.findViewById(R.id.bottomCtaBlankView);
        return view;
    }
}
