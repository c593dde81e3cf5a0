package com.lannovel.ui.vapv2.sections;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lannovel.R;
import com.lannovel.ui.vapv2.VapSection;

/**
 * The seller of the ad: name and where the ad is.
 */
public class ContactsSection extends VapSection {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.vap_contacts_section, container, false);
    }

    @Override
    public void bindData() {
        View view = getView();
        if (view == null || adHolder == null || adHolder.getAd() == null) {
            return;
        }
        TextView name = view.findViewById(R.id.vap_seller_name);
        TextView location = view.findViewById(R.id.vap_seller_location);
        String userName = adHolder.getAd().getUserName();
        name.setText(TextUtils.isEmpty(userName) ? getString(R.string.vap_seller_unnamed) : userName);
        String place = adHolder.getAd().getLocation();
        if (TextUtils.isEmpty(place) && adHolder.getAd().getCity() != null) {
            place = adHolder.getAd().getCity().getName();
        }
        location.setText(place);
        location.setVisibility(TextUtils.isEmpty(place) ? View.GONE : View.VISIBLE);
    }
}
